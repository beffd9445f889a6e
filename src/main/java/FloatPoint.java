public class FloatPoint
{
	float x,y,z;
	// set once a fold has reflected this point, so a point shared by several edges moves once
	boolean folded=false;

	FloatPoint(float x,float y,float z)
	{
		this.x=x;
		this.y=y;
		this.z=z;
	}
	/**
	 * A copy starts unfolded, so the next fold can move it.
	 */
	FloatPoint(FloatPoint arg)
	{
		assign(arg);
	}
	void assign(FloatPoint arg)
	{
		x=arg.x;
		y=arg.y;
		z=arg.z;
	}

	FloatPoint sub(FloatPoint arg)
	{
		return new FloatPoint(x-arg.x,y-arg.y,z-arg.z);
	}
	FloatPoint sub(float arg)
	{
		return new FloatPoint(x-arg,y-arg,z-arg);
	}
	FloatPoint add(FloatPoint arg)
	{
		return new FloatPoint(x+arg.x,y+arg.y,z+arg.z);
	}
	FloatPoint mul(float arg)
	{
		return new FloatPoint(x*arg,y*arg,z*arg);
	}
	FloatPoint div(float arg)
	{
		return new FloatPoint(x/arg,y/arg,z/arg);
	}

	void inc(FloatPoint arg)
	{
		x+=arg.x;
		y+=arg.y;
		z+=arg.z;
	}
	void dec(FloatPoint arg)
	{
		x-=arg.x;
		y-=arg.y;
		z-=arg.z;
	}
}
