/*
 * Draws a translucent black rectangle over the UI by ending the stage's sprite batch, filling with
 * the shared ShapeRenderer under GL alpha blending, and then reopening the batch. beginFade and
 * endFade must bracket every fillRect call so the two renderers are never active together.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dq.zombieskater.main.GameApp;

public class FadeActor extends Actor {
    /**
     * Extra opacity factor that defaults to 0.7; for example, colour alpha 1 and parentAlpha 1
     * give a fill alpha of 0.7.
     */
    private float alpha;

    public FadeActor() {
        this(0.7F);
    }

    public FadeActor(float alpha) {
        this.setAlpha(alpha);
        this.setColor(Color.BLACK);
    }

    @Override
    public void addAction(Action oneTime) {
        super.addAction(oneTime);
    }

    protected void beginFade(Batch batch, float parentAlpha) {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        GameApp.instance.shapeRenderer.setProjectionMatrix(GameApp.instance.uiCamera.combined);
        GameApp.instance.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        Color color = this.getColor();
        // The final alpha is colour alpha times parentAlpha times alpha, so fading the parent or
        // the actor colour also fades this overlay.
        GameApp.instance.shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha * this.alpha);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.beginFade(batch, parentAlpha);
        // A fixed 480 by 800 area starting at the origin in uiCamera coordinates.
        this.fillRect(0.0F, 0.0F, 480.0F, 800.0F);
        this.endFade(batch);
    }

    protected void endFade(Batch batch) {
        GameApp.instance.shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        // Reopening the batch restores the state draw was called in, so later actors can keep
        // drawing with it.
        batch.begin();
    }

    protected void fillRect(float x, float y, float width, float height) {
        GameApp.instance.shapeRenderer.rect(x, y, width, height);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
