/*
 * Callbacks that CountDownHelper uses: whole seconds left as text on each tick, then one finish
 * call.
 */
package unnamed;

public interface CountdownListener {

	public abstract void onTick(String millisUntilFinished);
	
	public abstract void onFinished();
	
}
