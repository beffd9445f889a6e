/*
 * start() gives each test a fresh sketch, and the helpers below leave it as a user would: mouse
 * coordinates set, hook called, then a frame run so the sketch's loop() has acted on the input
 * before anything is asserted. The first group of tests follows whole jobs through clicks and
 * drags, and the second checks the geometry those jobs rest on.
 */
import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the sketch as its host does: setup(), frames with loop(), the mouse through mouseX/mouseY
 * and the hooks.
 */
public class OrigamiTest
{
	origami1 sketch;

	@Before
	public void start()
	{
		// notifyQueue is static, so clicks left over from an earlier test would otherwise reach
		// this one.
		IconButton.notifyQueue.clear();
		sketch=new origami1();
		sketch.setup();
		sketch.loop();
	}

	void press(float x,float y)
	{
		// mouseX and mouseY are ints, so a fractional position is truncated: 10.9 lands on 10.
		sketch.mouseX=(int)x;
		sketch.mouseY=(int)y;
		sketch.mousePressed();
	}
	void drag(DraggyPoint handle,float x,float y)
	{
		// Pressing on the handle's own position falls inside DraggyPoint.isOver, which accepts 5
		// units either side, so this handle takes the drag.
		press(handle.pos.x,handle.pos.y);
		sketch.mouseX=(int)x;
		sketch.mouseY=(int)y;
		// A single drag event jumps straight to the target, where DraggyPoint clamps it to its
		// bounds.
		sketch.mouseDragged();
		sketch.mouseReleased();
		sketch.loop();
	}
	void click(IconButton button)
	{
		// This lands 2 pixels inside the button, because IconButton.isOver counts from pos up to
		// pos plus width and height; the button must be bigger than 2 pixels each way.
		press(button.pos.x+2,button.pos.y+2);
		sketch.mouseReleased();
		sketch.loop();
	}
	void setCrease(float x0,float y0,float x1,float y1)
	{
		// Handle positions are written directly, with no mouse events, so the crease is exact and
		// is neither clamped nor truncated.
		sketch.creaseTool.p[0].pos.assign(new FloatPoint(x0,y0,0));
		sketch.creaseTool.p[1].pos.assign(new FloatPoint(x1,y1,0));
		sketch.loop();
	}
	Paper paper(int step)
	{
		return (Paper)sketch.paperSteps.get(step);
	}
	Vector tickets()
	{
		return sketch.creaseTool.tickets;
	}
	// every vertex of the paper on one side of the crease (in window coordinates), or on it
	void assertFoldedFlat(Paper paper)
	{
		FloatPoint c0=sketch.creaseTool.p[0].pos;
		FloatPoint c1=sketch.creaseTool.p[1].pos;
		int sides=0;
		for(int f=0;f<paper.facets.size();f++)
		{
			Vector edges=((Facet)paper.facets.get(f)).edges;
			for(int e=0;e<edges.size();e++)
			{
				// Only v[0] is tested, which reaches every corner when each edge ends where the
				// next one begins, as aCreaseSplitsTheSquareIntoTwoClosedHalves checks.
				FloatPoint v=paper.paper2window(((Edge)edges.get(e)).v[0]);
				float cross=(c1.x-c0.x)*(v.y-c0.y)-(c1.y-c0.y)*(v.x-c0.x);
				// The cross product grows with the crease's length, so for a crease 440 long a
				// value of 1 means a vertex 1/440 of a pixel off the line; bit 1 marks one side
				// and bit 2 the other.
				if(Math.abs(cross)>1)
					sides|=cross>0 ? 1 : 2;
			}
		}
		assertTrue("vertices on both sides of the crease",sides!=3);
	}

	// ---- one test a job ----

	@Test
	public void startShowsTheSquareAndACreasePreviewAcrossIt()
	{
		assertEquals(0xf0f0f0,sketch.pixels[150*sketch.width+230]&0xffffff);
		assertEquals(1,tickets().size());
		assertEquals(2,paper(1).facets.size());
		assertTrue(sketch.arrowTool.enabled);
	}

	@Test
	public void draggingACreaseHandleMovesThePreviewAndOffThePaperHidesIt()
	{
		float before=((CreaseToolTicket)tickets().get(0)).points[0].x;
		drag(sketch.creaseTool.p[0],450,60);
		assertTrue(((CreaseToolTicket)tickets().get(0)).points[0].x>before+20);

		// The drag to y=-50 is clamped to the handle's minY, which is expected to be 0.
		drag(sketch.creaseTool.p[0],10,-50);
		assertEquals(0,sketch.creaseTool.p[0].pos.y,0);
		drag(sketch.creaseTool.p[1],10,470);
		assertEquals(0,tickets().size());
		assertFalse(sketch.creaseTool.button1.enabled);
		assertFalse(sketch.creaseTool.button2.enabled);
		assertFalse(sketch.arrowTool.enabled);
	}

	@Test
	public void aMountainFoldStacksTheFlapUnderneath()
	{
		click(sketch.creaseTool.button1);
		click(sketch.creaseTool.button2);
		Vector facets=paper(1).facets;
		// The face-up facet is taken as the flap, whichever index it holds.
		Facet flap=(Facet)facets.get(((Facet)facets.get(0)).faceUp ? 0 : 1);
		Facet rest=(Facet)facets.get(((Facet)facets.get(0)).faceUp ? 1 : 0);
		assertTrue(flap.zOrder<rest.zOrder);
	}

	@Test
	public void theArrowHeadDraggedAcrossTheCreaseFlipsTheOtherSide()
	{
		drag(sketch.arrowTool.p[0],420,240);
		// no longer following the crease, the head stays where it was put
		assertEquals(420,sketch.arrowTool.p[0].pos.x,0);
		click(sketch.creaseTool.button2);
		// the left half went over onto the right, where the head is
		for(int f=0;f<2;f++)
			assertTrue(paper(1).paper2window(((Facet)paper(1).facets.get(f)).center()).x>320);
	}

	@Test
	public void foldingReflectsTheFlapKeepsAStepAndFoldsTheFoldedPaperAgain()
	{
		click(sketch.creaseTool.button2);
		assertEquals(3,sketch.paperSteps.size());
		Facet flap=(Facet)paper(1).facets.get(1);
		assertTrue(flap.faceUp);
		assertTrue(flap.zOrder>((Facet)paper(1).facets.get(0)).zOrder);
		assertFoldedFlat(paper(1));

		drag(sketch.creaseTool.p[0],600,250);
		drag(sketch.creaseTool.p[1],40,230);
		click(sketch.creaseTool.button2);
		assertEquals(4,sketch.paperSteps.size());
		assertEquals(4,paper(2).facets.size());
		assertFoldedFlat(paper(2));
	}

	@Test
	public void eachUndoClickGoesBackOneFoldToTheFlatSquare()
	{
		click(sketch.creaseTool.button2);
		drag(sketch.creaseTool.p[0],600,250);
		drag(sketch.creaseTool.p[1],40,230);
		click(sketch.creaseTool.button2);
		// a click held down over a few frames
		press(10,10);
		for(int i=0;i<3;i++)
			sketch.loop();
		sketch.mouseReleased();
		sketch.loop();
		assertEquals(3,sketch.paperSteps.size());
		click(sketch.undoButton);
		// The second undo finds nothing left to go back to, and the count stays at 2, showing the
		// flat square with no facet face up.
		click(sketch.undoButton);
		assertEquals(2,sketch.paperSteps.size());
		for(int f=0;f<paper(1).facets.size();f++)
			assertFalse(((Facet)paper(1).facets.get(f)).faceUp);
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void segmentsIntersectOnlyWhereBothAreCrossed()
	{
		// Here a=(4,0), b=(2,2) and d=(1,-1), so denom=8 and s=4/8=0.5, which puts p at (2,0).
		IntersectLineSegsResult hit=Geometry.intersectLineSegs(new FloatPoint(0,0,0),
			new FloatPoint(4,0,0),new FloatPoint(1,-1,0),new FloatPoint(3,1,0));
		assertTrue(hit.ok);
		assertEquals(2,hit.p.x,1e-6);
		assertEquals(0,hit.p.y,1e-6);
		// These lines meet at (0,0), where t=-0.5, outside b; the next pair is parallel, so denom
		// is 0.
		assertFalse(Geometry.intersectLineSegs(new FloatPoint(0,0,0),new FloatPoint(4,0,0),
			new FloatPoint(1,1,0),new FloatPoint(3,3,0)).ok);
		assertFalse(Geometry.intersectLineSegs(new FloatPoint(0,0,0),new FloatPoint(4,0,0),
			new FloatPoint(0,1,0),new FloatPoint(4,1,0)).ok);
	}

	@Test
	public void reflectionAndSideOfALine()
	{
		// With dir=(2,2) and rel=(1,0), t=0.25 and the foot falls at (1.5,1.5), which reflects the
		// point to (1,2).
		FloatPoint r=Geometry.ReflectPointAboutArbitraryLine2D(new FloatPoint(2,1,0),
			new FloatPoint(1,1,0),new FloatPoint(3,3,0));
		assertEquals(1,r.x,1e-6);
		assertEquals(2,r.y,1e-6);
		// Here the cross product is 1*(-1)-0*5=-1, below 0, so the point counts as above.
		assertTrue(Geometry.aboveLine(new FloatPoint(5,-1,0),new FloatPoint(0,0,0),new FloatPoint(1,0,0)));
		assertFalse(Geometry.aboveLine(new FloatPoint(5,1,0),new FloatPoint(0,0,0),new FloatPoint(1,0,0)));
	}

	@Test
	public void aCreaseSplitsTheSquareIntoTwoClosedHalves()
	{
		setCrease(100,240,540,240);
		for(int f=0;f<2;f++)
		{
			Vector edges=((Facet)paper(1).facets.get(f)).edges;
			assertEquals(4,edges.size());
			float ySum=0;
			for(int e=0;e<4;e++)
			{
				FloatPoint end=((Edge)edges.get(e)).v[1];
				FloatPoint next=((Edge)edges.get((e+1)%4)).v[0];
				assertEquals(end.x,next.x,1e-5);
				assertEquals(end.y,next.y,1e-5);
				ySum+=Math.abs(next.y);
			}
			assertEquals(2,ySum,1e-4);
		}
	}

	@Test
	public void aMountainFoldPutsTheFlippedStackReversedUnderneath()
	{
		click(sketch.creaseTool.button2);
		sketch.creaseJustCommited=false;
		setCrease(100,250,540,250);
		click(sketch.creaseTool.button1);
		click(sketch.creaseTool.button2);
		// In stacking order the facets are expected to alternate, with the odd places face up.
		Vector stack=sketch.creaseTool.getZOrdered(paper(2).facets);
		assertEquals(4,stack.size());
		for(int f=0;f<4;f++)
			assertEquals(f%2==1,((Facet)stack.get(f)).faceUp);
	}
}
