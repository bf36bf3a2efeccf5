package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

public class SplashScreen extends Activity {
    /**
     * run() multiplies this by 1000, so 5 gives a 5000 ms wait.
     */
    private static long SLEEP_TIME = 5;    // Sleep time in seconds
   
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.splash);
        SplashTimer timer = new SplashTimer();
        timer.start();
        
    }
    
    /**
     * Sleeps for some time and then closes the splash screen.
     */
    private class SplashTimer extends Thread {
        /**
         * Sleeps for some time and then closes the splash screen.
         */
        @Override
        public void run() {
            try {
                // Sleeping
                Thread.sleep(SLEEP_TIME*1000);
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            }

            // This runs even if the sleep was interrupted, and even after a touch has already
            // closed the screen.
            finish();    
        }
    }

    /**
     * Closes the splash screen when the screen is touched.
     * @param event motion event
     * @return always true
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial touch-down closes the splash, and every event is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	finish();
        }
        return true;
    }
    
}
