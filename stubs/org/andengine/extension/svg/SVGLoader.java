// Stand-in for the SVG level loader: each <polygon> and <rect> of the asset becomes a static body, in pixels.
package org.andengine.extension.svg;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.svg.util.exception.SVGLoadException;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class SVGLoader {
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	private final SVGDoc mSVGDoc;

	public SVGLoader(final SVGDoc pSVGDoc, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mSVGDoc = pSVGDoc;
	}

	public void loadFromAsset(final String pAssetPath) throws SVGLoadException {
		final Document document;
		try {
			final InputStream in = mSVGDoc.mContext.getAssets().open(pAssetPath);
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			throw new SVGLoadException(e);
		}

		try {
			// A polygon outline is a closed chain, so it works for any outline, concave or not.
			final NodeList polygons = document.getElementsByTagName("polygon");
			for (int i = 0; i < polygons.getLength(); i++) {
				final String[] numbers = ((Element) polygons.item(i)).getAttribute("points").trim().split("[\\s,]+");
				final float[] vertices = new float[numbers.length];
				for (int j = 0; j < numbers.length; j++) {
					vertices[j] = Float.parseFloat(numbers[j]) / RATIO;
				}
				final ChainShape outline = new ChainShape();
				outline.createLoop(vertices);
				createStaticBody(outline);
			}

			final NodeList rects = document.getElementsByTagName("rect");
			for (int i = 0; i < rects.getLength(); i++) {
				final Element rect = (Element) rects.item(i);
				final float x = getNumber(rect, "x");
				final float y = getNumber(rect, "y");
				final float width = getNumber(rect, "width");
				final float height = getNumber(rect, "height");
				final PolygonShape box = new PolygonShape();
				box.setAsBox(width / 2 / RATIO, height / 2 / RATIO, new Vector2((x + width / 2) / RATIO, (y + height / 2) / RATIO), 0);
				createStaticBody(box);
			}
		} catch (final NumberFormatException e) {
			throw new SVGLoadException(e);
		}
	}

	private static float getNumber(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		return value.length() == 0 ? 0 : Float.parseFloat(value);
	}

	private void createStaticBody(final Shape pShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		final Body body = mSVGDoc.mPhysicsWorld.createBody(bodyDef);
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.friction = 1;
		body.createFixture(fixtureDef);
		pShape.dispose();
		mSVGDoc.mBodies.add(body);
	}
}
