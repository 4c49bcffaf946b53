package zaltelor.shiv.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SplashScreen extends Activity  {
	Thread thread;
	@Override
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.splash);
        
        
        // show the splash for a moment, then open the home page
        thread = new Thread(new Runnable(){
            public void run() {
            	   try {
                      // The wait runs off the main thread so the UI is not blocked. finish() keeps
                      // back from HomePage from returning here.
                      Thread.sleep(4000);
                      startActivity(new Intent(SplashScreen.this,HomePage.class));
                      finish();
                   } catch (Exception e) {
                      Log.i("TAG", "Exception :"+e);
                   }
            }
         }); 
        
        thread.start();
      
}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	
	}

	// Back or a finish during the wait ends the sleep, so no home page opens afterwards.
	@Override
	protected void onDestroy() {
		thread.interrupt();
		super.onDestroy();
	}

	
}
