/*
 * Stand-in for Processing's old BApplet base class, which no package registry serves. It draws
 * with Java2D into an image and holds only the members that origami1 and CustomLines call.
 * Its main() does the host's part: it opens a window for the sketch class named in args[0] and
 * runs it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class BApplet
{
	int width,height;
	// the frame's pixels, 0xRRGGBB, row by row
	int pixels[];
	int mouseX,mouseY;

	BufferedImage image;
	Graphics2D graphics;
	AffineTransform matrix=new AffineTransform();
	Vector matrixStack=new Vector();
	Color backgroundColor=new Color(204,204,204);
	Color strokeColor=Color.black;
	// null when there is no fill
	Color fillColor=Color.white;
	Path2D.Float shape;

	// the sketch's hooks
	void setup()
	{
	}
	void loop()
	{
	}
	void mousePressed()
	{
	}
	void mouseReleased()
	{
	}
	void mouseMoved()
	{
	}
	void mouseDragged()
	{
	}

	void size(int width,int height)
	{
		this.width=width;
		this.height=height;
		image=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		pixels=((DataBufferInt)image.getRaster().getDataBuffer()).getData();
		graphics=image.createGraphics();
	}

	void background(float r,float g,float b)
	{
		backgroundColor=color(r,g,b);
		graphics.setColor(backgroundColor);
		graphics.fillRect(0,0,width,height);
	}
	void stroke(float r,float g,float b)
	{
		strokeColor=color(r,g,b);
	}
	void fill(float gray)
	{
		fillColor=color(gray,gray,gray);
	}
	void fill(float r,float g,float b)
	{
		fillColor=color(r,g,b);
	}
	void noFill()
	{
		fillColor=null;
	}
	Color color(float r,float g,float b)
	{
		return new Color((int)r,(int)g,(int)b);
	}

	void push()
	{
		matrixStack.add(new AffineTransform(matrix));
	}
	void pop()
	{
		matrix=(AffineTransform)matrixStack.remove(matrixStack.size()-1);
	}
	void translate(float x,float y)
	{
		matrix.translate(x,y);
	}
	void scale(float s)
	{
		matrix.scale(s,s);
	}

	// every kind is drawn as a closed polygon
	void beginShape(int kind)
	{
		shape=new Path2D.Float();
	}
	void vertex(float x,float y)
	{
		if(shape.getCurrentPoint()==null)
			shape.moveTo(x,y);
		else
			shape.lineTo(x,y);
	}
	void endShape()
	{
		shape.closePath();
		draw(shape,true);
	}
	void line(float x1,float y1,float x2,float y2)
	{
		draw(new Line2D.Float(x1,y1,x2,y2),false);
	}
	void bezier(float x1,float y1,float cx1,float cy1,float cx2,float cy2,float x2,float y2)
	{
		draw(new CubicCurve2D.Float(x1,y1,cx1,cy1,cx2,cy2,x2,y2),false);
	}
	void rect(float x,float y,float w,float h)
	{
		draw(new Rectangle2D.Float(x,y,w,h),true);
	}
	void point(float x,float y)
	{
		Point2D p=matrix.transform(new Point2D.Float(x,y),null);
		int px=(int)Math.round(p.getX());
		int py=(int)Math.round(p.getY());
		if(px>=0 && py>=0 && px<width && py<height)
			pixels[py*width+px]=strokeColor.getRGB()&0xffffff;
	}

	// the shape is transformed first, so strokes stay one pixel wide whatever the scale
	void draw(Shape s,boolean filled)
	{
		Shape onScreen=matrix.createTransformedShape(s);
		if(filled && fillColor!=null)
		{
			graphics.setColor(fillColor);
			graphics.fill(onScreen);
		}
		graphics.setColor(strokeColor);
		graphics.draw(onScreen);
	}

	// one frame: cleared to the background colour, then the sketch's loop()
	synchronized void frame()
	{
		matrix=new AffineTransform();
		matrixStack.clear();
		graphics.setColor(backgroundColor);
		graphics.fillRect(0,0,width,height);
		loop();
	}

	// synchronized with frame(), so the hooks never run while a frame is drawn
	synchronized void mouseEvent(MouseEvent e)
	{
		mouseX=e.getX();
		mouseY=e.getY();
		if(e.getID()==MouseEvent.MOUSE_PRESSED)
			mousePressed();
		else if(e.getID()==MouseEvent.MOUSE_RELEASED)
			mouseReleased();
		else if(e.getID()==MouseEvent.MOUSE_MOVED)
			mouseMoved();
		else if(e.getID()==MouseEvent.MOUSE_DRAGGED)
			mouseDragged();
	}

	public static void main(String args[]) throws Exception
	{
		final BApplet applet=(BApplet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setup();

		final JPanel panel=new JPanel()
		{
			protected void paintComponent(Graphics g)
			{
				synchronized(applet)
				{
					g.drawImage(applet.image,0,0,null);
				}
			}
		};
		panel.setPreferredSize(new Dimension(applet.width,applet.height));
		MouseAdapter mouse=new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				applet.mouseEvent(e);
			}
			public void mouseReleased(MouseEvent e)
			{
				applet.mouseEvent(e);
			}
			public void mouseMoved(MouseEvent e)
			{
				applet.mouseEvent(e);
			}
			public void mouseDragged(MouseEvent e)
			{
				applet.mouseEvent(e);
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);

		JFrame window=new JFrame(args[0]);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.add(panel);
		window.pack();
		window.setVisible(true);
		while(true)
		{
			applet.frame();
			panel.repaint();
			Thread.sleep(30);
		}
	}
}
