/*
 * Holds the sheet as a list of facets plus a window offset and scale, and converts points between
 * window and paper coordinates with those two values. Builders fill the list with one square or
 * with grids of squares. Copying rebuilds every facet and edge, and edge lookup matches facets by
 * the end coordinates of their edges.
 */
import java.util.Vector;

public class Paper
{
	FloatPoint pos=new FloatPoint(0,0,0);
	float scale=1f;

	/**
	 * Facets are stored untyped, so every reader casts each element to Facet.
	 */
	Vector facets = new Vector(256,1024);

	/**
	 * This constructor starts with no facets. Only Paper() adds the square.
	 */
	Paper(FloatPoint arg1,float arg2)
	{
		pos.assign(arg1);
		scale=arg2;
	}
	Paper()
	{
		constructSquare();
	}
	void constructSquare()
	{							// square slightly larger than unit size
		FloatPoint v[] =new FloatPoint[4];
		v[0]=new FloatPoint(-1.00001f,-1.00001f,0.00001f);
		v[1]=new FloatPoint( 1.00001f,-1.00001f,0     );
		v[2]=new FloatPoint( 1.00001f, 1.00001f,0     );
		v[3]=new FloatPoint(-1.00001f, 1.00001f,0     );
		Facet facet=new Facet();
		facet.edges.add(new Edge(v[0],v[1]));
		facet.edges.add(new Edge(v[1],v[2]));
		facet.edges.add(new Edge(v[2],v[3]));
		facet.edges.add(new Edge(v[3],v[0]));
		facets.add(facet);
	}
	void constructGrid()
	{
		// Squares of side 0.08 start every 0.1 from -2 toward 2 on each axis, leaving gaps of 0.02
		// between them.
		for(float y=-2f;y<2f;y+=0.1f)
		{
			for(float x=-2f;x<2f;x+=0.1f)
			{
				FloatPoint v[] =new FloatPoint[4];
				v[0]=new FloatPoint(x,y,0     );
				v[1]=new FloatPoint(x+0.08f,y,0     );
				v[2]=new FloatPoint(x+0.08f,y+0.08f,0     );
				v[3]=new FloatPoint(x,y+0.08f,0     );
				Facet facet=new Facet();
				facet.edges.add(new Edge(v[0],v[1]));
				facet.edges.add(new Edge(v[1],v[2]));
				facet.edges.add(new Edge(v[2],v[3]));
				facet.edges.add(new Edge(v[3],v[0]));
				facets.add(facet);
			}
		}
	}
	void constructSimpleGrid()
	{
		// Same layout with side 0.3 every 0.4, leaving gaps of 0.1.
		for(float y=-2f;y<2f;y+=0.4f)
		{
			for(float x=-2f;x<2f;x+=0.4f)
			{
				FloatPoint v[] =new FloatPoint[4];
				v[0]=new FloatPoint(x,y,0     );
				v[1]=new FloatPoint(x+0.3f,y,0     );
				v[2]=new FloatPoint(x+0.3f,y+0.3f,0     );
				v[3]=new FloatPoint(x,y+0.3f,0     );
				Facet facet=new Facet();
				facet.edges.add(new Edge(v[0],v[1]));
				facet.edges.add(new Edge(v[1],v[2]));
				facet.edges.add(new Edge(v[2],v[3]));
				facet.edges.add(new Edge(v[3],v[0]));
				facets.add(facet);
			}
		}
	}

	/**
	 * Removes the offset and then the scale; with pos (100,50) and scale 200, window point
	 * (300,250) maps to paper point (1,1), and paper2window maps it back.
	 */
	FloatPoint window2paper(FloatPoint arg)
	{
		return arg.sub(pos).div(scale);
	}
	FloatPoint paper2window(FloatPoint arg)
	{
		return arg.mul(scale).add(pos);
	}
 
	/**
	 * Clears the marks on each facet and on its edges, including the ones markPlans adds to edges.
	 */
	void clearMarks()
	{
		for(int i=0;i<facets.size();i++)
			((Facet)facets.get(i)).clearMarks();
	}

	Paper(Paper arg)
	{
		assign(arg);
	}


	void assign(Paper arg)
	{
		pos.assign(arg.pos);
		scale=arg.scale;
		// Facets are rebuilt through Facet's copy constructor, so this paper gets new Facet and
		// Edge objects rather than sharing the source's.
		facets.clear();
		for(int i=0;i<arg.facets.size();i++)
			facets.add(new Facet((Facet)arg.facets.get(i)));

		// advance each source edge's foldBuddy to its latest child, if any
		for(int j=0;j<arg.facets.size();j++)
		{
			// This loop walks the source paper's facets, not the new copies, so the foldBuddy
			// change lands on arg's edges.
			Facet facet=(Facet)arg.facets.get(j);
			for(int k=0;k<facet.edges.size();k++)
			{
				Edge edge=(Edge)facet.edges.get(k);
				// Edges with no foldBuddy throw here and are skipped by the empty catch.
				try
				{
					if(edge.foldBuddy.latestChild!=null)
					{
						edge.foldBuddy=edge.foldBuddy.latestChild;
					}
				}
				catch(NullPointerException e)
				{
				}
			}
		}
	}

	Facet findFacet(Edge edge)
	{
		// first facet having an edge with the same endpoints (x,y)
		for(int i=0;i<facets.size();i++)
		{
			Facet facet=(Facet)facets.get(i);
			for(int j=0;j<facet.edges.size();j++)
			{
				Edge e=(Edge)facet.edges.get(j);
				// Endpoints must match in the same order and with exact float equality, and z is
				// ignored, so an edge stored reversed is not found.
				if(e.v[0].x==edge.v[0].x && e.v[0].y==edge.v[0].y &&
				   e.v[1].x==edge.v[1].x && e.v[1].y==edge.v[1].y)
					return facet;
			}
		}
		// Null when no facet holds a matching edge.
		return null;
	}
}
