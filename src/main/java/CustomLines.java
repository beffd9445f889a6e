/**
 * Lines drawn pixel by pixel. The dash patterns are counted from a given origin, so a line drawn
 * in pieces along one crease keeps one pattern.
 */
public class CustomLines
{
	// darken each pixel along the segment by r,g,b
	static void darkenLine(int r,int g,int b,BApplet applet,float x1,float y1,float x2,float y2)
	{
		int steps=(int)Math.ceil(Math.max(Math.abs(x2-x1),Math.abs(y2-y1)));
		for(int i=0;i<=steps;i++)
		{
			float t=steps==0 ? 0 : (float)i/steps;
			int x=Math.round(x1+(x2-x1)*t);
			int y=Math.round(y1+(y2-y1)*t);
			if(x<0 || y<0 || x>=applet.width || y>=applet.height)
				continue;
			int c=applet.pixels[y*applet.width+x];
			int red=Math.max(0,((c>>16)&255)-r);
			int green=Math.max(0,((c>>8)&255)-g);
			int blue=Math.max(0,(c&255)-b);
			applet.pixels[y*applet.width+x]=(red<<16)|(green<<8)|blue;
		}
	}

	// dashes: 6 on, 4 off
	static void valleyLine(BApplet applet,float x1,float y1,float x2,float y2,float ox,float oy)
	{
		patternLine(applet,x1,y1,x2,y2,ox,oy,"xxxxxx----");
	}
	// dash-dot: 8 on, 3 off, 1 on, 3 off
	static void mountainLine(BApplet applet,float x1,float y1,float x2,float y2,float ox,float oy)
	{
		patternLine(applet,x1,y1,x2,y2,ox,oy,"xxxxxxxx---x---");
	}

	// a point every pixel along the segment where the pattern, at that distance from (ox,oy), is on
	static void patternLine(BApplet applet,float x1,float y1,float x2,float y2,float ox,float oy,String pattern)
	{
		int steps=(int)Math.ceil(Math.hypot(x2-x1,y2-y1));
		for(int i=0;i<=steps;i++)
		{
			float t=steps==0 ? 0 : (float)i/steps;
			float x=x1+(x2-x1)*t;
			float y=y1+(y2-y1)*t;
			int along=(int)Math.hypot(x-ox,y-oy);
			if(pattern.charAt(along%pattern.length())=='x')
				applet.point(x,y);
		}
	}
}
