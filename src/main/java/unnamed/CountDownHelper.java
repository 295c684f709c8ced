/*
 * Wraps Android's CountDownTimer so that one listener gets the whole seconds left on each tick and
 * a call at the end. startTimer and stopTimer keep a stopped flag in step with start and cancel.
 * onFinish notifies the listener first, then runs stopTimer; exceptions thrown by the listener are
 * caught and ignored.
 */
package unnamed;

import android.os.CountDownTimer;

public class CountDownHelper extends CountDownTimer{

	private boolean       			stopped = true;
	private CountdownListener 		listener;

	public CountDownHelper(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	public final synchronized void stopTimer(){
		
		if(!stopped){
			
			stopped = true;
			this.cancel();
		}
	}

	public final synchronized void setListener(CountdownListener p_listener){
		listener = p_listener;
	}
	
	public final synchronized void startTimer(){
		
		stopped = false;
		this.start();
	}
	
	@Override
	public void onFinish() {
		try{
			if(listener != null){
				listener.onFinished();
			}
		}catch(Exception e){
			
		}
		
		stopTimer();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try{
			// Integer division drops the fraction, so 5400 ms left gives "5".
			String y_showText = (millisUntilFinished / 1000) + "";
			if(listener != null){
				listener.onTick(y_showText);
			}
		}catch(Exception e){
			
		}
	}

}
