package shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * Stand-in for the post-processing bloom renderer, which is not part of this build: it captures
 * the frame into a frame buffer and draws it back to the whole window unchanged. Ending the frame
 * buffer also puts the viewport back to the window's size.
 */
public final class Bloom {

	private final FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888,
			Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), false);

	private final SpriteBatch batch = new SpriteBatch();

	public Bloom() {
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 1, 1);
		batch.disableBlending();
	}

	/**
	 * The brightness above which the real renderer blooms; the stand-in draws the frame back as
	 * it is, so it has no use for it.
	 */
	public void setThreshold(float threshold) {
	}

	public void capture() {
		buffer.begin();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void render() {
		buffer.end();
		batch.begin();
		batch.draw(buffer.getColorBufferTexture(), 0, 0, 1, 1, 0, 0, 1, 1);
		batch.end();
	}

}
