/*
 * Two named int constants, fixed at compile time.
 */
package app.step.remote;

public final class LauncherIcons {
    public static final int ic_launcher = 2131492865;
    public static final int ic_launcher_round = 2131492866;
}
