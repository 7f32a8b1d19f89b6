package atl.action;

import atl.event.EventManager;
import atl.util.Bug;

import java.util.Vector;

/**
 * A FIFO queue of ActionEvents. Every queue access is synchronized on this object.
 */
public class ActionSystem implements ActionConstants {
		
	public ActionSystem(EventManager es)
	{
		Bug.actionTrace("In ActionSystem constructor");
		eventSystem = es;
		// The processor thread starts before this constructor returns.
		processor = new ActionProcessor(this);
	}

	public EventManager getEventSystem() {
		return eventSystem;
	}
	
	public void addEvent(ActionEvent e)
	{
		enqueue(e);
	}
	
	protected synchronized
	void enqueue(ActionEvent e)
	{
		queue.addElement(e);
		Bug.actionTrace( "<<Enqueue>>  [" + e.getType() + "]" );
	}

	protected synchronized
	ActionEvent dequeue()
	{
		ActionEvent head;
		// firstElement throws NoSuchElementException on an empty queue, so callers check
		// hasPending() first.
		head = (ActionEvent)queue.firstElement();
		queue.removeElementAt(0);
		Bug.actionTrace( "<<Dequeue>>  [" + head.getType() + "]" );

		return head;
	}

	protected synchronized
	boolean hasPending()
	{
		if( queue.isEmpty() == true )
		{
			return false;
		}

		return true;
	}

	public void shutdown()
	{
		// This only sets the flag. The thread exits after its current wait. Not synchronized: the
		// processor holds its own lock while it takes from this queue, so holding both here would
		// deadlock.
		processor.setShutdownFlag();
	}


	private Vector queue = new Vector();
	private ActionProcessor processor;
	
	private EventManager eventSystem;
}
