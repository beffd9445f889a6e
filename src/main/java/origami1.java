/*
 * An applet for folding a virtual sheet of paper. Each frame, loop handles at most one queued
 * button event, rebuilds a working copy of the latest paper split along the crease tool's tickets,
 * then draws the facets in z order, the crease line, the arrow, the handles and the buttons.
 * paperSteps is the history, and its last element is the working copy that
 * generateTheoreticalSegmentation replaces, except just after a commit. Committing flips the
 * facets on the arrow's side of the crease, reorders their z, and appends a copy as the new
 * working paper. Mouse events go to the caster.
 */
import java.util.Vector;

public class origami1 extends BApplet {

	// **********************************************
	// GUI variables:
	// **********************************************

	int Bwidth = 90;
	int Bheight = 35;

	EventBroadcaster caster = new EventBroadcaster();

	// **********************************************
	// App variables
	// **********************************************

	CreaseTool creaseTool;
	ArrowTool arrowTool;

	/**
	 * Set by commitCrease. While true, the working copy is not regenerated and the arrow is
	 * hidden, until a crease handle or the undo button is reported.
	 */
	boolean creaseJustCommited = false;

	/**
	 * Paper history: index 0 is the initial paper and the last element is the one drawn and
	 * edited. setup adds two papers and undo never goes below two.
	 */
	Vector paperSteps = new Vector(256, 256);

	// **********************************************
	// global subvars
	// **********************************************

	IconButton undoButton;

	// **********************************************
	// Procs
	// **********************************************

	// *********************
	// what needs to be done each frame:
	// a) draw the paper and all facets in z order;
	// b) unless a crease was just committed, regenerate the theoretical
	// segmentation
	// c) draw the crease tool and the arrow tool
	// ***************

	void setup() {

		size(640, 480);

		background(255, 255, 255);

		Paper paper = new Paper();
		paper.pos = new FloatPoint(320, 240, 0);
		paper.scale = 100.0f;
		paperSteps.add(paper);

		// working copy, replaced every frame by the theoretical segmentation
		paperSteps.add(new Paper(paper));

		creaseTool = new CreaseTool(new DraggyPoint(350, 60, 0, 0, 0, width,
				height), new DraggyPoint(290, 420, 0, 0, 0, width, height),
				caster);
		arrowTool = new ArrowTool(new DraggyPoint(271, 241, 0, 0, 0, width,
				height), new DraggyPoint(371, 241, 0, 0, 0, width, height),
				caster);

		undoButton = new IconButton(new FloatPoint(5, 5, 0), 41, 23, 16, 12);
		caster.add(undoButton);
	}

	void loop() {

		processButtonEvents();

		// replace the last paper with a fresh copy of the one before it
		if (! creaseJustCommited) generateTheoreticalSegmentation();

		arrowTool.loop();

		// The working copy, which refreshCreaseTeams uses to fill the crease teams that fold later
		// reads.
		Paper paper = (Paper) paperSteps.lastElement();

		creaseTool.refreshCreaseTeams(paper, arrowTool);

		// Facet coordinates are paper-local, so they are shifted to paper.pos and scaled by
		// paper.scale (100 around 320,240) only inside this push/pop.
		push();
		stroke(200, 200, 200);
		translate(paper.pos.x, paper.pos.y);
		scale(paper.scale);

		// draw facets sorted by z
		Vector sorted = creaseTool.getZOrdered(paper.facets);

		for (int f = 0; f < sorted.size(); f++) {
			Facet facet = (Facet) sorted.get(f);

			if (facet.faceUp) {
				// Face-up colour darkens with the history length: with 3 steps, darkening is 12
				// and the fill is (235, 224, 190).
				int darkening = paperSteps.size() * 4;
				fill(247 - darkening, 224, 202 - darkening);
			} else {
				fill(240, 240, 240);
			}

			beginShape(256);

			for (int e = 0; e < facet.edges.size(); e++) {
				Edge edge = (Edge) facet.edges.get(e);

				// Each edge adds only its start vertex. The polygon closes because consecutive
				// edges share endpoints.
				vertex(edge.v[0].x, edge.v[0].y);
			}
			endShape();
		}
		pop();

		// The crease line is drawn in window coordinates, after pop.
		CustomLines.darkenLine(30, 30, 30, this, creaseTool.p[0].pos.x,
				creaseTool.p[0].pos.y, creaseTool.p[1].pos.x,
				creaseTool.p[1].pos.y);

		// With tickets present, both crease buttons are enabled, and button1's state chooses
		// valley or mountain lines.
		if (creaseTool.tickets.size() > 0) {
			stroke(0, 0, 0);
			for (int s = 0; s < creaseTool.tickets.size(); s++) {
				FloatPoint[] p = ((CreaseToolTicket) creaseTool.tickets.get(s)).points;
				if (creaseTool.button1.state)
					CustomLines.valleyLine(this, p[0].x, p[0].y, p[1].x, p[1].y,
							creaseTool.p[0].pos.x, creaseTool.p[0].pos.y);
				else
					CustomLines.mountainLine(this, p[0].x, p[0].y, p[1].x,
							p[1].y, creaseTool.p[0].pos.x, creaseTool.p[0].pos.y);
			}

			creaseTool.button2.enabled = true;
			creaseTool.button1.enabled = true;
		} else {
			creaseTool.button2.enabled = false;
			creaseTool.button1.enabled = false;
		}

		if (arrowTool.enabled && !creaseJustCommited) {
			stroke(0, 0, 0);
			line(arrowTool.p[0].pos.x, arrowTool.p[0].pos.y,
					arrowTool.pointiesLag[0].x, arrowTool.pointiesLag[0].y);
			line(arrowTool.p[0].pos.x, arrowTool.p[0].pos.y,
					arrowTool.pointiesLag[1].x, arrowTool.pointiesLag[1].y);

			bezier(arrowTool.p[0].pos.x, arrowTool.p[0].pos.y,
					arrowTool.bezLag[0].x, arrowTool.bezLag[0].y,
					arrowTool.bezLag[1].x, arrowTool.bezLag[1].y,
					arrowTool.p[1].pos.x, arrowTool.p[1].pos.y);
		}

		stroke(100, 100, 100);
		// Draws four octagonal handles: the two crease endpoints always, and the two arrow
		// endpoints only when the arrow is enabled and no crease was just committed. A handle is
		// filled when hovered.
		for (int f = 0; f < 4; f++) {
			boolean hidden = false;
			DraggyPoint handle = null;

			switch (f) {
			case 0:
				hidden = false;
				handle = creaseTool.p[0];
				break;
			case 1:
				hidden = false;
				handle = creaseTool.p[1];
				break;
			case 2:
				hidden = !arrowTool.enabled || creaseJustCommited;
				handle = arrowTool.p[0];
				break;
			case 3:
				hidden = !arrowTool.enabled || creaseJustCommited;
				handle = arrowTool.p[1];
				break;
			}

			if (!hidden) {
				if (handle.mouseIsOver)
					fill(0);
				else
					noFill();

				beginShape(256);
				vertex(handle.pos.x - handle.thick, handle.pos.y - handle.thick / 2);
				vertex(handle.pos.x - handle.thick / 2, handle.pos.y - handle.thick);
				vertex(handle.pos.x + handle.thick / 2, handle.pos.y - handle.thick);
				vertex(handle.pos.x + handle.thick, handle.pos.y - handle.thick / 2);
				vertex(handle.pos.x + handle.thick, handle.pos.y + handle.thick / 2);
				vertex(handle.pos.x + handle.thick / 2, handle.pos.y + handle.thick);
				vertex(handle.pos.x - handle.thick / 2, handle.pos.y + handle.thick);
				vertex(handle.pos.x - handle.thick, handle.pos.y + handle.thick / 2);
				endShape();
			}
		}

		drawToggleButton2(creaseTool.button1);
		drawIconButton(creaseTool.button2);
		drawIconButton(undoButton);
	}

	void drawIconButton(IconButton b) {

		if (b.enabled) {
			if (b.mouseIsDown)
				fill(90, 90, 90);
			else
				noFill();
			if (b.mouseIsOver)
				stroke(0, 0, 0);
			else
				stroke(200, 200, 200);
			rectAroundButton(b);

			drawButton(b);
		}

	}

	// ---------------------

	void drawToggleButton2(ToggleButton b) {

		if (b.enabled) {
			if (b.mouseIsDown)
				fill(90, 90, 90);
			else
				noFill();
			if (b.mouseIsOver)
				stroke(0, 0, 0);
			else
				stroke(200, 200, 200);
			rectAroundButton(b);

			drawToggleButton(b);
		}
	}

	// forwarders of events:
	// ---------------------

	void mousePressed() {
		caster.mousePressed(mouseF());
	}

	void mouseReleased() {
		caster.mouseReleased(mouseF());
	}

	void mouseMoved() {
		caster.mouseMoved(mouseF());
	}

	void mouseDragged() {
		caster.mouseDragged(mouseF());
	}

	FloatPoint mouseF() {
		return new FloatPoint(mouseX, mouseY, 0);
	}

	// drawers of helpers
	// ---------------------

	void drawButton(IconButton b) {
		drawImage((int) (b.pos.x), (int) (b.pos.y), b.offsetX, b.offsetY,
				b.width, b.height);
	}

	void drawToggleButton(ToggleButton b) {

		if (b.state)
			drawImage((int) (b.pos.x), (int) (b.pos.y), b.offsetX, b.offsetY,
					b.width, b.height);
		else
			drawImage((int) (b.pos.x), (int) (b.pos.y), b.offsetX2, b.offsetY2,
					b.width, b.height);
	}

	void rectAroundButton(IconButton b) {
		rect(b.pos.x - 1, b.pos.y - 1, b.width, b.height);
	}

	// ---

	void drawImage(int x, int y, int iX, int iY, int w, int h) {

		for (int sy = 0; sy < h; sy++) {
			for (int sx = 0; sx < w; sx++) {

				// The bitmap is stored as RGB triplets, row by row, Bwidth pixels wide. For
				// example, pixel (sx=2, sy=1) of the undo icon (iX=41, iY=23) starts at index
				// 24*270 + 43*3 = 6609.
				char r = TheBitmap.data[(sy + iY) * Bwidth * 3 + (sx + iX) * 3];
				char g = TheBitmap.data[(sy + iY) * Bwidth * 3 + (sx + iX) * 3 + 1];
				char b = TheBitmap.data[(sy + iY) * Bwidth * 3 + (sx + iX) * 3 + 2];

				// Pure green pixels are skipped, which leaves them transparent.
				if (!(r == 0 & g == 255 & b == 0))// FLAG COLOR
				{
					stroke(r, g, b);
					point(sx + x, sy + y);
				}
			}
		}

	}

	// *********************
	// *** Handlers:
	// ***************

	void processButtonEvents() {

		// Only the first queued event is handled each frame, compared by identity. It is removed
		// at the end even if nothing matched.
		if (IconButton.notifyQueue.size() > 0) {

			Vector Q = IconButton.notifyQueue;

			if (Q.firstElement() == creaseTool.button2)
				commitCrease();
			else if (Q.firstElement() == arrowTool.p[0]) {
				creaseTool.arrowToolFollows = false;
			} else if (Q.firstElement() == arrowTool.p[1]) {
				creaseTool.arrowToolFollows = false;
			} else if (Q.firstElement() == creaseTool.p[0]
					|| Q.firstElement() == creaseTool.p[1]) {
				// Moving a crease handle re-enables following and regeneration.
				creaseTool.arrowToolFollows = true;
				creaseJustCommited = false;
			} else if (Q.firstElement() == undoButton && paperSteps.size() > 2) {
				// a click drops the last step, always keeping the first two papers
				paperSteps.remove(paperSteps.size() - 1);
				creaseJustCommited = false;
			}

			Q.remove(0);
		}
	}

	void doRotateCW() {
	}

	void commitCrease() {

		fold();

		// fold has already changed the working copy in place, which now becomes a kept step. Its
		// copy is the new working paper, and the set flag stops the next frame from discarding it.
		Paper paper = new Paper((Paper) paperSteps.lastElement());

		paperSteps.add(paper);
		creaseJustCommited = true;
	}

	void fold() {
		Paper paper = (Paper) paperSteps.lastElement();

		FloatPoint p[] = new FloatPoint[2];

		// turning it to paper-local coordinates:
		p[0] = paper.window2paper(creaseTool.p[0].pos);
		p[1] = paper.window2paper(creaseTool.p[1].pos);

		// determines which side of crease line the arrow point
		// lands. That's where it flips over to.
		int flipping;
		// The side is tested in window coordinates, while the reflection uses paper coordinates.
		if (Geometry.aboveLine(arrowTool.p[0].pos, creaseTool.p[0].pos,
				creaseTool.p[1].pos))
			flipping = 1;
		else
			flipping = 0;

		// flip over:
		for (int i = 0; i < creaseTool.creaseTeams[flipping].facets.size(); i++) {

			Facet facet = (Facet) creaseTool.creaseTeams[flipping].facets.get(i);
			facet.faceUp = ! facet.faceUp;

			for (int e = 0; e < facet.edges.size(); e++) {
				Edge edge = (Edge) facet.edges.get(e);
				
				for (int v=0; v<2; v++){
					FloatPoint vertex = edge.v[v];
					// Theoretical edges are not moved. The folded flag keeps a vertex shared by
					// two edges from being reflected twice.
					if (! edge.theoretical && ! vertex.folded  ) {
						vertex.assign(
								Geometry.ReflectPointAboutArbitraryLine2D(vertex,p[0] ,p[1]));
						vertex.folded = true;
					}}}
		}

		Vector ordF = creaseTool.getZOrdered(creaseTool.creaseTeams[flipping].facets);

		// Collects the z values in the opposite order from getZOrdered. For example, z 2,5,7 is
		// reassigned as 7,5,2, which inverts the stack of the flipped facets.
		Vector reverse = new Vector();
		for (int i = 0; i < ordF.size(); i++) {
			reverse.add(0, new Integer(
					((Facet) ordF.get(i)).zOrder
					));
		}
		// does the actual reversal of z.
		for (int i = 0; i < ordF.size(); i++) {
			((Facet) ordF.get(i)).zOrder = ((Integer) reverse.get(i))
					.intValue();
		}

		if (ordF.size() > 0) {
			// With button1 set, the flipped facets are shifted by (furthest - closest)*2+1: for
			// example, furthest 4 and closest 2 give +5. Otherwise they are shifted by (furthest -
			// closest)*2-1, using the other team's minimum z: for example, closest 6 and furthest
			// 1 give -11.
			if (creaseTool.button1.state) {
				int furthest = creaseTool
						.getMaxZOrder(creaseTool.creaseTeams[1 - flipping].facets);
				int closest = ((Facet) ordF.lastElement()).zOrder;

				for (int i = 0; i < ordF.size(); i++) {
					((Facet) ordF.get(i)).zOrder += (furthest - closest) * 2 + 1;
				}

			} else {
				int closest = ((Facet) ordF.firstElement()).zOrder;
				int furthest = creaseTool
						.getMinZOrder(creaseTool.creaseTeams[1 - flipping].facets);
				for (int i = 0; i < ordF.size(); i++) {
					((Facet) ordF.get(i)).zOrder += (furthest - closest) * 2 - 1;
				}
			}
		}
	}

	/**
	 * Drops the old working copy, clears marks on the previous paper and lets creaseTool compute
	 * tickets from it. The copy is then split: each ticket's facet becomes two facets that meet
	 * along new theoretical edges.
	 */
	void generateTheoreticalSegmentation() {

		paperSteps.remove(paperSteps.size() - 1);

		Paper paper = (Paper) paperSteps.lastElement();

		paper.clearMarks();
		creaseTool.loop(paper, arrowTool);

		Paper result = new Paper(paper);

		Edge edgeO = null;
		Edge edgeT = null;

		// for each ticket prescribed:
		for (int t = 0; t < creaseTool.tickets.size(); t++) {
			CreaseToolTicket ticket = (CreaseToolTicket) creaseTool.tickets
					.get(t);

			// fo keeps the edges from the first ticket edge to the second. Its copy newFO keeps
			// the edges from the second back to the first.
			Facet fo = (Facet) result.facets.get(ticket.facetNum);
			Facet newFO = new Facet(fo);
			result.facets.add(newFO);

			Edge[] eTi = new Edge[2];
			// -------------------------
			Edge[] efO = new Edge[2];

			// delete original edges from facets and switch them with the two
			// straight lines:

			eTi[0] = (Edge) fo.edges.get(ticket.edgeNums[0]);
			eTi[1] = (Edge) fo.edges.get(ticket.edgeNums[1]);

			// sever old edges:
			int i1 = ticket.edgeNums[0];

			{
				// from 1st edge
				i1++;
				// step forward and wrap around
				if (i1 == fo.edges.size())
					i1 = 0;
				// Removes, cyclically, every edge strictly between the two ticket edges. With 5
				// edges and edgeNums {1,3}, edge 2 is removed, i1 stays 2 and the new edge goes
				// there, giving 0,1,new,3,4.
				while (fo.edges.get(i1) != eTi[1]
				// break on 2nd edge
				) {
					fo.edges.remove(i1);
					if (i1 == fo.edges.size())
						i1 = 0;
				}
			}

			edgeO = new Edge(ticket.ir[0].p.sub(0.0000001f),
					ticket.ir[1].p.sub(0.0000001f));
			edgeO.theoretical = true;

			fo.edges.add(i1, edgeO);

			edgeT = edgeO;

			// The trimmed neighbours share vertex objects with the new edge, so the facet stays
			// closed and later moves of a vertex affect both edges.
			eTi[0].v[1] = edgeT.v[0];
			eTi[1].v[0] = edgeT.v[1];

			// ---------------------

			efO[0] = (Edge) newFO.edges.get(ticket.edgeNums[0]);
			efO[1] = (Edge) newFO.edges.get(ticket.edgeNums[1]);

			// sever old edges, from 2nd edge until back at 1st edge:
			i1 = ticket.edgeNums[1] + 1;
			if (i1 == newFO.edges.size())
				i1 = 0;
			// Same trimming from the second ticket edge around to the first. With 5 edges and
			// {1,3}, edges 4 and 0 are removed (wrapping i1 to 0), giving new,1,2,3.
			while (newFO.edges.get(i1) != efO[0]) {
				newFO.edges.remove(i1);
				if (i1 == newFO.edges.size())
					i1 = 0;
			}

			edgeO = new Edge(ticket.ir[1].p.sub(0.0000001f),
					ticket.ir[0].p.sub(0.0000001f));
			edgeO.theoretical = true;

			newFO.edges.add(i1, edgeO);

			// Pairs the two theoretical edges that lie on the same crease, one in each new facet.
			edgeO.foldBuddy = edgeT;
			edgeT.foldBuddy = edgeO;

			efO[0].v[0] = edgeO.v[1];
			efO[1].v[1] = edgeO.v[0];
		}

		// Becomes the new working copy, drawn this frame.
		paperSteps.add(result);

	}

	void point(FloatPoint fp) {
		point(fp.x, fp.y);
	}
}
