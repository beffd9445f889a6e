import java.util.Vector;

public class Edge
{
	FloatPoint v[]=new FloatPoint[2];
	Vector marks=new Vector();
	boolean theoretical=false;
	Edge foldBuddy=null;
	Edge latestChild=null;

	/**
	 * The given points are kept, not copied, so neighbouring edges can share them.
	 */
	Edge(FloatPoint v0,FloatPoint v1)
	{
		v[0]=v0;
		v[1]=v1;
	}
	/**
	 * Points are copied, so the copy is not theoretical: a theoretical edge is never moved by a
	 * fold itself but through the points it shares with its neighbours, and the copy shares none.
	 * The source remembers this copy as its latestChild.
	 */
	Edge(Edge arg)
	{
		v[0]=new FloatPoint(arg.v[0]);
		v[1]=new FloatPoint(arg.v[1]);
		foldBuddy=arg.foldBuddy;
		arg.latestChild=this;
	}

	void clearMarks()
	{
		marks.clear();
	}
}
