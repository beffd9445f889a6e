import java.util.Vector;

public class CreaseTool extends DraggyPair
{
	ToggleButton button1;
	IconButton button2;
	boolean arrowToolFollows = true;
	FacetGroup creaseTeams[] = new FacetGroup[2];

	Vector tickets=new Vector(16,16);

	CreaseTool(DraggyPoint endPoint1,DraggyPoint endPoint2,EventBroadcaster broadcaster)
	{
		super(endPoint1,endPoint2,broadcaster);
		creaseTeams[0]=new FacetGroup();
		creaseTeams[1]=new FacetGroup();

		button1=new ToggleButton(endPoint1.pos,14,0,28,0,14,12);
		broadcaster.add(button1);
		button1.state=true;

		button2=new IconButton(endPoint1.pos,56,0,14,12);
		broadcaster.add(button2);
	}

	/**
	 * Record crease intersections: one ticket per facet crossed at two edges. Edge intersection
	 * needs paper coordinates, so the crease ends are converted first. Hit points are turned back
	 * into window coordinates for the ticket.
	 */
	void markPlans(Paper paper)
	{
		tickets.clear();
		FloatPoint v[] = new FloatPoint[2];

		v[0]=paper.window2paper(p[0].pos);
		v[1]=paper.window2paper(p[1].pos);

		for(int j=0;j<paper.facets.size();j++)
		{
			Facet facet=(Facet)paper.facets.get(j);
			int k=0;

			Edge defEdge[]=new Edge[2];
			CreaseToolTicket ticket=new CreaseToolTicket(
				facet,
				defEdge,
				new FloatPoint[2]
			);
			ticket.facetNum=j;

			for(int m=0;m<facet.edges.size();m++)
			{
				Edge edge=(Edge)facet.edges.get(m);
				IntersectLineSegsResult ir=
					Geometry.intersectLineSegs(edge.v[0],edge.v[1],v[0],v[1]);
				// Every edge gets a pair of marks, this tool and then its result, whether or not
				// it was hit. Marks pile up until clearMarks().
				edge.marks.add(this);
				edge.marks.add(ir);
				// Only the first two hits in a facet are kept. Any further crossing is ignored.
				if(ir.ok && k<2)
				{
					defEdge[k]=edge;
					ticket.points[k]=new FloatPoint(paper.paper2window(ir.p));
					ticket.ir[k]=ir;
					ticket.edgeNums[k]=m;
					k++;
				}
			}
			// A facet crossed at fewer than two edges gets no ticket.
			if(k>1)
				tickets.add(ticket);
		}
	}

	// reposition the buttons and record crease intersections
	void loop(Paper paper,ArrowTool arrowTool)
	{
		// rect2polar stuff
		FloatPoint fp = p[0].pos.sub(p[1].pos);
		// After this, x is the length and y the angle of p[0]-p[1]. Adding PI points away from
		// p[0], so the buttons sit 23 and 43 units past p[1].
		Geometry.rect2polar(fp);
		fp.x = 23;
		fp.y = (float)(fp.y + Math.PI);

		// buttons position a little up from the actual crease line position.
		button1.pos.assign(fp);
		Geometry.polar2rect(button1.pos);
		button1.pos.inc(p[1].pos);
		// Subtracting half the 14x12 button size centres the button on that spot.
		button1.pos.dec(new FloatPoint(7,6,0));

		fp.x = 43;
		button2.pos.assign(fp);
		Geometry.polar2rect(button2.pos);
		button2.pos.inc(p[1].pos);
		button2.pos.dec(new FloatPoint(7,6,0));

		// do some serious calculation to figure out which bits of facet you're crossing
		markPlans(paper);
	}

	void refreshCreaseTeams(Paper paper,ArrowTool arrowTool)
	{
		creaseTeams[0].facets.clear();
		creaseTeams[1].facets.clear();

		FloatPoint v[] = new FloatPoint[2];

		v[0]=paper.window2paper(p[0].pos);
		v[1]=paper.window2paper(p[1].pos);

		for(int j=0;j<paper.facets.size();j++)
		{
			Facet facet=(Facet)paper.facets.get(j);
			// Facets are split by the average of their edge points, so a facet straddling the
			// crease goes wholly to one side.
			if(Geometry.aboveLine(Geometry.averageThemEdges(facet.edges),v[0],v[1]))
				creaseTeams[0].facets.add(facet);
			else
				creaseTeams[1].facets.add(facet);
		}

		if(arrowToolFollows)
		{
			// With one side empty, or button1 disabled, the arrow tool is turned off.
			if(creaseTeams[0].facets.isEmpty() || creaseTeams[1].facets.isEmpty() || !button1.enabled)
				arrowTool.enabled=false;
			else
			{
				// make sure arrowtool points to center of respective crease teams
				int nabve,nbelo;
				// The arrow end now above the crease goes to team 0's centre, so the arrow keeps
				// its orientation.
				if(Geometry.aboveLine(arrowTool.p[0].pos,p[0].pos,p[1].pos))
					{nabve=0;nbelo=1;}
				else
					{nabve=1;nbelo=0;}
				arrowTool.p[nabve].pos.assign(paper.paper2window(creaseTeams[0].joinAll().center()));
				arrowTool.p[nbelo].pos.assign(paper.paper2window(creaseTeams[1].joinAll().center()));
				// turn arrow tool on, if it was off
				if(!arrowTool.enabled)
				{
					arrowTool.refreshOrnimentation();
					arrowTool.ketchup();
				}
				arrowTool.enabled=true;
			}
		}
	}

	int getMaxZOrder(Vector facets)
	{
		// On an empty list this sentinel is returned; getMinZOrder returns 999999999.
		int zMax=-999999999;
		for(int i=0;i<facets.size();i++)
		{
			Facet facet=(Facet)facets.get(i);
			if(facet.zOrder>zMax)
				zMax=facet.zOrder;
		}
		return zMax;
	}
	int getMinZOrder(Vector facets)
	{
		int zMin=999999999;
		for(int i=0;i<facets.size();i++)
		{
			Facet facet=(Facet)facets.get(i);
			if(facet.zOrder<zMin)
				zMin=facet.zOrder;
		}
		return zMin;
	}
	/**
	 * Bubble sort into a new Vector by ascending zOrder. Equal zOrders keep their input order, and
	 * the input is left unchanged.
	 */
	Vector getZOrdered(Vector facets)
	{
		Facet m[] = new Facet[facets.size()];
		boolean dirty=true;
		for(int i=0;i<facets.size();i++)
			m[i]=(Facet)facets.get(i);
		while(dirty)
		{
			dirty=false;
			for(int i=0;i<facets.size()-1;i++)
			{
				if(m[i].zOrder>m[i+1].zOrder)
				{
					dirty=true;
					Facet temp=m[i];
					m[i]=m[i+1];
					m[i+1]=temp;
				}
			}
		}
		Vector v1=new Vector();
		for(int i=0;i<facets.size();i++)
			v1.add(m[i]);
		return v1;
	}
}
