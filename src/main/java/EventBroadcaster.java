/*
 * Each hook walks the controls in the order they were added and passes every one the same mouse
 * point; no control can keep an event from the ones after it.
 */
import java.util.Vector;

/**
 * Hands every mouse event on to each control added.
 */
public class EventBroadcaster
{
	Vector controls=new Vector();

	void add(IconButton control)
	{
		controls.add(control);
	}

	void mousePressed(FloatPoint mouse)
	{
		// The size is read on every pass, so a control added during the walk is also reached.
		for(int i=0;i<controls.size();i++)
			((IconButton)controls.get(i)).mousePressed(mouse);
	}
	void mouseReleased(FloatPoint mouse)
	{
		for(int i=0;i<controls.size();i++)
			((IconButton)controls.get(i)).mouseReleased(mouse);
	}
	void mouseMoved(FloatPoint mouse)
	{
		for(int i=0;i<controls.size();i++)
			((IconButton)controls.get(i)).mouseMoved(mouse);
	}
	void mouseDragged(FloatPoint mouse)
	{
		for(int i=0;i<controls.size();i++)
			((IconButton)controls.get(i)).mouseDragged(mouse);
	}
}
