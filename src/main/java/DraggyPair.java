/**
 * Two handles, each added to the broadcaster so it hears the mouse.
 */
public class DraggyPair
{
	DraggyPoint p[]=new DraggyPoint[2];

	DraggyPair(DraggyPoint p0,DraggyPoint p1,EventBroadcaster broadcaster)
	{
		p[0]=p0;
		p[1]=p1;
		broadcaster.add(p0);
		broadcaster.add(p1);
	}
}
