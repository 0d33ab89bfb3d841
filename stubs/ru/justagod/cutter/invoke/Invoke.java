// Stand-in for Cutter's Invoke (not served by a registry): a build tool cuts each side's actions out
// of the other side's jar; in this uncut build both simply run.
package ru.justagod.cutter.invoke;

public final class Invoke {
    public static void server(Runnable action) {
        action.run();
    }

    public static void client(Runnable action) {
        action.run();
    }
}
