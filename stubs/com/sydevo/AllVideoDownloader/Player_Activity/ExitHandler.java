// Stand-in for the ad exit hook called when the video list closes: no ad service here.
package com.sydevo.AllVideoDownloader.Player_Activity;

public class ExitHandler {
    public static void onExit() {
    }
}
