public class IntersectLineSegsResult
{
	// ok when the two segments cross; p is where, when the lines are not parallel
	boolean ok=false;
	FloatPoint p=null;
}
