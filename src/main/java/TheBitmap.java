/**
 * Placeholder art: the buttons' real images are missing. This is a blank (white) bitmap of the
 * size origami1.drawImage reads, 90x35 pixels of three chars (r,g,b) each.
 */
public class TheBitmap
{
	static char data[]=new char[90*35*3];

	static
	{
		java.util.Arrays.fill(data,(char)255);
	}
}
