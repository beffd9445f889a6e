public class ToggleButton extends IconButton
{
	boolean state=false;
	// where the image for the false state sits in TheBitmap
	int offsetX2,offsetY2;

	ToggleButton(FloatPoint pos,int offsetX,int offsetY,int offsetX2,int offsetY2,int width,int height)
	{
		super(pos,offsetX,offsetY,width,height);
		this.offsetX2=offsetX2;
		this.offsetY2=offsetY2;
	}

	void mouseReleased(FloatPoint mouse)
	{
		if(mouseIsDown && isOver(mouse))
			state=!state;
		super.mouseReleased(mouse);
	}
}
