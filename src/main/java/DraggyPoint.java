/**
 * A handle that the mouse drags around inside its bounds. Pressed on, it is queued once in
 * IconButton.notifyQueue.
 */
public class DraggyPoint extends IconButton
{
	// half the handle's size
	float thick=5;
	float minX,minY,maxX,maxY;

	DraggyPoint(float x,float y,float z,float minX,float minY,float maxX,float maxY)
	{
		super(new FloatPoint(x,y,z),0,0,0,0);
		this.minX=minX;
		this.minY=minY;
		this.maxX=maxX;
		this.maxY=maxY;
	}

	boolean isOver(FloatPoint mouse)
	{
		return Math.abs(mouse.x-pos.x)<=thick && Math.abs(mouse.y-pos.y)<=thick;
	}

	void mousePressed(FloatPoint mouse)
	{
		super.mousePressed(mouse);
		if(mouseIsDown)
			notifyQueue.add(this);
	}
	void mouseDragged(FloatPoint mouse)
	{
		if(mouseIsDown)
		{
			pos.x=Math.max(minX,Math.min(maxX,mouse.x));
			pos.y=Math.max(minY,Math.min(maxY,mouse.y));
		}
		super.mouseDragged(mouse);
	}
	void mouseReleased(FloatPoint mouse)
	{
		mouseIsDown=false;
	}
}
