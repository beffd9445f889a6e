/**
 * A curved arrow from p[1] to its head at p[0]. The barbs and the curve's control points are
 * drawn from lagged copies, which ease toward where the handles put them.
 */
public class ArrowTool extends DraggyPair
{
	boolean enabled=false;

	FloatPoint pointies[]=new FloatPoint[2];
	FloatPoint pointiesLag[]={new FloatPoint(0,0,0),new FloatPoint(0,0,0)};
	FloatPoint bez[]=new FloatPoint[2];
	FloatPoint bezLag[]={new FloatPoint(0,0,0),new FloatPoint(0,0,0)};

	ArrowTool(DraggyPoint endPoint1,DraggyPoint endPoint2,EventBroadcaster broadcaster)
	{
		super(endPoint1,endPoint2,broadcaster);
	}

	// work out the barbs and control points for where the handles are now
	void refreshOrnimentation()
	{
		FloatPoint head=p[0].pos;
		FloatPoint chord=p[1].pos.sub(head);
		// the curve bows out to one side of the chord by a third of its length
		FloatPoint bow=new FloatPoint(-chord.y/3,chord.x/3,0);
		bez[0]=head.add(chord.mul(0.25f)).add(bow);
		bez[1]=head.add(chord.mul(0.75f)).add(bow);

		// barbs 10 units long, half a radian either side of the curve's start
		FloatPoint start=bez[0].sub(head);
		Geometry.rect2polar(start);
		for(int i=0;i<2;i++)
		{
			FloatPoint barb=new FloatPoint(10,start.y+(i==0 ? 0.5f : -0.5f),0);
			Geometry.polar2rect(barb);
			pointies[i]=head.add(barb);
		}
	}

	// ease the lagged points a third of the way each frame
	void loop()
	{
		refreshOrnimentation();
		for(int i=0;i<2;i++)
		{
			pointiesLag[i].inc(pointies[i].sub(pointiesLag[i]).div(3));
			bezLag[i].inc(bez[i].sub(bezLag[i]).div(3));
		}
	}

	// snap the lagged points to where they should be
	void ketchup()
	{
		for(int i=0;i<2;i++)
		{
			pointiesLag[i].assign(pointies[i]);
			bezLag[i].assign(bez[i]);
		}
	}
}
