public class CreaseToolTicket
{
	int facetNum=0;
	// the crossings in window coordinates
	FloatPoint points[];
	// the crossings in paper coordinates, and the indexes of the edges crossed
	IntersectLineSegsResult ir[]=new IntersectLineSegsResult[2];
	int edgeNums[]=new int[2];

	CreaseToolTicket(Facet facet,Edge edges[],FloatPoint points[])
	{
		this.points=points;
	}
}
