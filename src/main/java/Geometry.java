import java.util.Vector;

public class Geometry
{
	static IntersectLineSegsResult intersectLineSegs(FloatPoint a0,FloatPoint a1,FloatPoint b0,FloatPoint b1)
	{
		IntersectLineSegsResult result=new IntersectLineSegsResult();
		FloatPoint a=a1.sub(a0);
		FloatPoint b=b1.sub(b0);
		FloatPoint d=b0.sub(a0);
		float denom=a.x*b.y-a.y*b.x;
		if(denom==0)
			return result;
		// fractions along a and along b
		float s=(d.x*b.y-d.y*b.x)/denom;
		float t=(d.x*a.y-d.y*a.x)/denom;
		result.p=a0.add(a.mul(s));
		result.ok=s>=0 && s<=1 && t>=0 && t<=1;
		return result;
	}

	/**
	 * True when pt lies on the left of the line from l0 to l1 on screen (y grows downwards), that
	 * is above a line running to the right.
	 */
	static boolean aboveLine(FloatPoint pt,FloatPoint l0,FloatPoint l1)
	{
		return (l1.x-l0.x)*(pt.y-l0.y)-(l1.y-l0.y)*(pt.x-l0.x)<0;
	}

	static FloatPoint ReflectPointAboutArbitraryLine2D(FloatPoint pt,FloatPoint l0,FloatPoint l1)
	{
		FloatPoint dir=l1.sub(l0);
		FloatPoint rel=pt.sub(l0);
		float t=(rel.x*dir.x+rel.y*dir.y)/(dir.x*dir.x+dir.y*dir.y);
		FloatPoint foot=l0.add(dir.mul(t));
		return new FloatPoint(2*foot.x-pt.x,2*foot.y-pt.y,pt.z);
	}

	// in place: x becomes the length and y the angle
	static void rect2polar(FloatPoint fp)
	{
		float length=(float)Math.sqrt(fp.x*fp.x+fp.y*fp.y);
		fp.y=(float)Math.atan2(fp.y,fp.x);
		fp.x=length;
	}
	static void polar2rect(FloatPoint fp)
	{
		float length=fp.x;
		fp.x=(float)(length*Math.cos(fp.y));
		fp.y=(float)(length*Math.sin(fp.y));
	}

	// average of both points of every edge
	static FloatPoint averageThemEdges(Vector edges)
	{
		FloatPoint sum=new FloatPoint(0,0,0);
		for(int i=0;i<edges.size();i++)
		{
			Edge edge=(Edge)edges.get(i);
			sum.inc(edge.v[0]);
			sum.inc(edge.v[1]);
		}
		return sum.div(edges.size()*2);
	}
}
