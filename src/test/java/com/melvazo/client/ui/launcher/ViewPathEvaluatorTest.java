/*
 * Checks where the evaluator puts fraction t of a segment from the previous point, for operation
 * codes 0 to 3.
 */
package com.melvazo.client.ui.launcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ViewPathEvaluatorTest {

	private static ViewPoint point(int operation, float x, float y) {
		ViewPoint p = new ViewPoint(x, y);
		p.operation = operation;
		return p;
	}

	@Test
	public void eachSegmentTypeGoesThroughItsMiddlePoint() {
		ViewPathEvaluator evaluator = new ViewPathEvaluator();
		ViewPoint start = point(0, 0, 0);
		ViewPoint line = evaluator.evaluate(0.5f, start, point(1, 10, 20));
		assertEquals(5f, line.x, 1e-4);
		assertEquals(10f, line.y, 1e-4);
		ViewPoint quad = point(2, 10, 0);
		quad.x1 = 20;
		quad.y1 = 0;
		// The expected 10 takes x,y as the control and x1,y1 as the end: 0.25·0 + 0.5·10 + 0.25·20
		// = 10.
		assertEquals(10f, evaluator.evaluate(0.5f, start, quad).x, 1e-4);
		ViewPoint cubic = point(3, 0, 8);
		cubic.x1 = 8;
		cubic.y1 = 8;
		cubic.x2 = 8;
		cubic.y2 = 0;
		// Controls x,y and x1,y1, end x2,y2, at t = 0.5: x = 3/8·8 + 1/8·8 = 4, y = 3/8·8 + 3/8·8
		// = 6.
		ViewPoint mid = evaluator.evaluate(0.5f, start, cubic);
		assertEquals(4f, mid.x, 1e-4);
		assertEquals(6f, mid.y, 1e-4);
		// a cubic after a quadratic starts from the quadratic's end point
		ViewPoint after = evaluator.evaluate(0f, quad, cubic);
		assertEquals(20f, after.x, 1e-4);
		ViewPoint jump = evaluator.evaluate(0.1f, start, point(0, 7, 9));
		assertEquals(7f, jump.x, 1e-4);
	}
}
