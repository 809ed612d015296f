// Stand-in for the ad hook called when the picture screen closes: no ad service here.
package com.sydevo.AllVideoDownloader.Videogallary;

public class BackPressHandler {
    public static void handle() {
    }
}
