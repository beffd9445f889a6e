/*
 * A facet is a polygon stored as a list of edges with a face-up flag and z order; copying rebuilds
 * every edge, and clearing marks reaches each edge too.
 */
import java.util.Vector;

public class Facet
{
	int theoreticalSegment=0;
	Vector edges=new Vector();
	Vector marks=new Vector();
	boolean faceUp=false;
	int zOrder=0;

	Facet()
	{
	}
	Facet(Facet arg)
	{
		assign(arg);
	}
	void assign(Facet arg)
	{
		edges.clear();
		for(int i=0;i<arg.edges.size();i++)
			edges.add(new Edge((Edge)arg.edges.get(i)));
		faceUp=arg.faceUp;
		zOrder=arg.zOrder;
	}
 
	void clearMarks()
	{
		marks.clear();
		for(int i=0;i<edges.size();i++)
			((Edge)edges.get(i)).clearMarks();
	}

	FloatPoint center()
	{
		return Geometry.averageThemEdges(edges);
	}
}
