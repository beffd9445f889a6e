import java.util.Vector;

public class IconButton
{
	// controls that were clicked (or, for DraggyPoint, pressed), oldest first
	static Vector notifyQueue=new Vector();

	FloatPoint pos;
	// where the button's image sits in TheBitmap, and its size
	int offsetX,offsetY,width,height;
	boolean enabled=true;
	boolean mouseIsOver=false;
	boolean mouseIsDown=false;

	/**
	 * The button keeps its own copy of pos.
	 */
	IconButton(FloatPoint pos,int offsetX,int offsetY,int width,int height)
	{
		this.pos=new FloatPoint(pos);
		this.offsetX=offsetX;
		this.offsetY=offsetY;
		this.width=width;
		this.height=height;
	}

	// a disabled button is never under the mouse
	boolean isOver(FloatPoint mouse)
	{
		return enabled && mouse.x>=pos.x && mouse.x<pos.x+width &&
			mouse.y>=pos.y && mouse.y<pos.y+height;
	}

	void mouseMoved(FloatPoint mouse)
	{
		mouseIsOver=isOver(mouse);
	}
	void mouseDragged(FloatPoint mouse)
	{
		mouseIsOver=isOver(mouse);
	}
	void mousePressed(FloatPoint mouse)
	{
		mouseIsDown=isOver(mouse);
	}
	// pressed and released on the button: a click
	void mouseReleased(FloatPoint mouse)
	{
		if(mouseIsDown && isOver(mouse))
			notifyQueue.add(this);
		mouseIsDown=false;
	}
}
