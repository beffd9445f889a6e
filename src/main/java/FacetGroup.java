import java.util.Vector;

public class FacetGroup
{
	Vector facets=new Vector();

	// one facet holding the edges of every facet in the group
	Facet joinAll()
	{
		Facet joined=new Facet();
		for(int i=0;i<facets.size();i++)
			joined.edges.addAll(((Facet)facets.get(i)).edges);
		return joined;
	}
}
