/*
 * Stand-in for the frame-animation library com.kingsky.frame.flash, which cannot be had here.
 * An animation is an Android layout resource in this plain form:
 *   <flash fps="10">
 *     <frame><part region="run" index="0" x="0" y="0"/></frame>
 *   </flash>
 * Each frame draws its parts (atlas regions, with an optional index) at x, y pixels from the
 * player's position, y up. Every animation is read once and kept by its layout id.
 */
package com.kingsky.frame.flash;

import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;

public class Animation {
	private static final IntMap<Animation> animations = new IntMap<Animation>();

	final float frameDuration;
	final Array<Array<Part>> frames = new Array<Array<Part>>();

	static class Part {
		String region;
		int index;
		float x, y;
	}

	private Animation(float fps) {
		frameDuration = 1f / fps;
	}

	float getDuration() {
		return frameDuration * frames.size;
	}

	public static void createAnimationFromResouce(int layoutId) {
		if (animations.containsKey(layoutId))
			return;
		XmlResourceParser parser = ((Context) Gdx.app).getResources().getLayout(layoutId);
		try {
			Animation animation = null;
			Array<Part> frame = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				String tag = parser.getName();
				if (tag.equals("flash")) {
					animation = new Animation(Float.parseFloat(parser.getAttributeValue(null, "fps")));
				} else if (tag.equals("frame")) {
					frame = new Array<Part>();
					animation.frames.add(frame);
				} else if (tag.equals("part")) {
					Part part = new Part();
					part.region = parser.getAttributeValue(null, "region");
					String index = parser.getAttributeValue(null, "index");
					part.index = index == null ? -1 : Integer.parseInt(index);
					part.x = Float.parseFloat(parser.getAttributeValue(null, "x"));
					part.y = Float.parseFloat(parser.getAttributeValue(null, "y"));
					frame.add(part);
				}
			}
			animations.put(layoutId, animation);
		} catch (Exception e) {
			throw new GdxRuntimeException("Cannot read flash layout " + layoutId, e);
		} finally {
			parser.close();
		}
	}

	public static Animation getFanimation(int layoutId) {
		return animations.get(layoutId);
	}
}
