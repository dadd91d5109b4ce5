/*
 * Draws a 128×128 textured square as a fan of eight triangles around its center. The square is
 * wiped away as a swept angle grows, starting at the +y edge midpoint and turning toward +x.
 * Callers start() it, set the angle in degrees with setAngle, and place it with setPosition. Each
 * frame, draw(SpriteBatch) runs update, which picks the 45-degree stage for the angle, trims the
 * drawn index range to the remaining triangles and slides one border vertex. It then renders the
 * mesh with GL 1.x calls. Once the angle passes 2π, the mesh is reset and the actor hides itself.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorRectFanManual extends Actor {

    /**
     * Floats per vertex: 3 position, 2 texture coordinates and 1 packed color, so vertex i starts
     * at verticesG[i * 6].
     */
    private final int VERLEN = 6;

    /**
     * Ten vertices. Vertex 0 is the center; 1 to 8 walk the border from the +y midpoint through
     * the -x side and back. Vertex 9 repeats 1, so the last triangle has its own movable copy of
     * the starting point.
     */
    private float[] verticesG;
    /**
     * Triangle k (0 to 7) is center, k+1, k+2; drawing only the first renderCount indices hides
     * triangles from the end of the list.
     */
    private short indices[];
    /**
     * Always a multiple of 3: 24 draws all eight triangles and 3 draws only center, 1, 2.
     */
    private int renderCount;

    private boolean isVisible = false;

    private float width, height;
    /**
     * Swept angle in radians: 0 removes nothing and 2π removes everything.
     */
    private float angleRadius;
    /**
     * Angle from the +y axis to a corner; atan2(128, 128) is π/4, so stages change every 45
     * degrees.
     */
    private float thresholdAngle;
    private Mesh meshG;
    private Texture textureGreen;
    /**
     * Center of the square; draw() translates to it.
     */
    private float px, py;

    /**
     * Start-of-sweep positions and texture coordinates for vertices 0 to 8, used by the
     * constructor and by start() to rebuild the mesh.
     */
    private float beginx[], beginy[], beginu[], beginv[];
    private float tmpcurangle;

    /**
     * One flag per stage of update: a stage calls setIndices only on its first frame and clears
     * its flag, and start() sets all eight again.
     */
    private boolean bflag[];

    public ActorRectFanManual(Texture texture) {
        // The passed texture is changed here and disposed in dispose(), so it belongs to this
        // actor from now on.
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureGreen = texture;
        width = 128f;
        height = 128f;
        thresholdAngle = MathUtils.atan2(width, height);
        angleRadius = 0;
        if (meshG == null) {
            // Capacity matches the data below: 10 vertices and 24 indices; the packed color takes
            // one float, making six per vertex.
            meshG = new Mesh(true, 10, 24, new VertexAttribute(Usage.Position, 3, "a_position"),
                    new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"),
                    new VertexAttribute(Usage.ColorPacked, 4, "a_color"));
        }
        // With tan(π/4) = 1 and height 128, x is 0, 0, -64, -64, -64, 0, 64, 64, 64; with beginy
        // this puts vertex 2 at (-64, 64) and vertex 8 at (64, 64).
        beginx = new float[]{
                0,
                0,
                (float)-(Math.tan(thresholdAngle) * height * 0.5f),
                (float)-(Math.tan(thresholdAngle) * height * 0.5f),
                (float)-(Math.tan(thresholdAngle) * height * 0.5f),
                0,
                (float)(Math.tan(thresholdAngle) * height * 0.5f),
                (float)(Math.tan(thresholdAngle) * height * 0.5f),
                (float)(Math.tan(thresholdAngle) * height * 0.5f)};
        beginy = new float[]{
                0,
                height * 0.5f,
                height * 0.5f,
                0,
                -height * 0.5f,
                -height * 0.5f,
                -height * 0.5f,
                0,
                height * 0.5f};
        // Texture coordinates follow the positions: u = 0.5 + x / 128 and v = 0.5 - y / 128, so
        // the +y edge maps to v = 0.
        beginu = new float[]{
                0.5f,
                0.5f,
                (float)(0.5f - Math.tan(thresholdAngle) * 0.5f),
                (float)(0.5f - Math.tan(thresholdAngle) * 0.5f),
                (float)(0.5f - Math.tan(thresholdAngle) * 0.5f),
                0.5f,
                0.5f + (float)(Math.tan(thresholdAngle) * 0.5f),
                0.5f + (float)(Math.tan(thresholdAngle) * 0.5f),
                0.5f + (float)(Math.tan(thresholdAngle) * 0.5f)};
        beginv = new float[]{
                0.5f,
                0f,
                0f,
                0.5f,
                1f,
                1f,
                1f,
                0.5f,
                0f};

        verticesG = new float[]{
                beginx[0],
                beginy[0],
                0,
                beginu[0],
                beginv[0],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[1],
                beginy[1],
                0,
                beginu[1],
                beginv[1],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[2],
                beginy[2],
                0,
                beginu[2],
                beginv[2],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[3],
                beginy[3],
                0,
                beginu[3],
                beginv[3],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[4],
                beginy[4],
                0,
                beginu[4],
                beginv[4],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[5],
                beginy[5],
                0,
                beginu[5],
                beginv[5],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[6],
                beginy[6],
                0,
                beginu[6],
                beginv[6],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[7],
                beginy[7],
                0,
                beginu[7],
                beginv[7],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[8],
                beginy[8],
                0,
                beginu[8],
                beginv[8],
                Color.toFloatBits(255, 255, 255, 255),

                beginx[1],
                beginy[1],
                0,
                beginu[1],
                beginv[1],
                Color.toFloatBits(255, 255, 255, 255),};

        indices = new short[]{0, 1, 2, 0, 2, 3, 0, 3, 4, 0, 4, 5,
                0, 5, 6, 0, 6, 7, 0, 7, 8, 0, 8, 9};

        meshG.setVertices(verticesG);
        meshG.setIndices(indices);
        renderCount = indices.length;

        bflag = new boolean[8];
        for (int i = 0; i < 8; i++) {
            bflag[i] = true;
        }
    }

    /**
     * Frees the mesh and the constructor's texture; the actor cannot be drawn after this.
     */
    public void dispose() {
        meshG.dispose();
        textureGreen.dispose();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Flushes sprites queued before this actor so they appear before the raw mesh draw,
        // keeping stage order; this happens even while hidden.
        batch.flush();
        if (isVisible) {
            update();
            // Checked again because update hides the actor once the sweep passes 2π.
            if (isVisible) draw();
        }
    }

    public void stop() {
        isVisible = false;
    }

    @Override
    public void setPosition(float x, float y) {
        // Only stores the center for draw(); super is not called, so Actor's own x and y stay
        // unchanged.
        px = x;
        py = y;
    }

    public void setAngle(float value) {// °
        // Degrees to radians: 90 becomes π/2, which update draws with the quarter on the +x, +y
        // side removed.
        angleRadius = MathUtils.PI * value / 180;
    }

    public float getAngle() {// °
        return angleRadius * 180 / MathUtils.PI;
    }

    /**
     * Restores all ten vertices and every stage flag, and shows the actor at angle 0. renderCount
     * is left as it is until the next update resets it to 24.
     */
    public void start() {
        angleRadius = 0;
        isVisible = true;
        verticesG[0] = beginx[0];
        verticesG[1] = beginy[0];
        verticesG[2] = 0;
        verticesG[3] = beginu[0];
        verticesG[4] = beginv[0];
        // Every vertex color becomes opaque white, packed into one float.
        verticesG[5] = setAlpha(verticesG[5], 255);
        for (int i = 1; i < 9; i++) {
            verticesG[i * VERLEN] = beginx[i];
            verticesG[i * VERLEN + 1] = beginy[i];
            verticesG[i * VERLEN + 2] = 0;
            verticesG[i * VERLEN + 3] = beginu[i];
            verticesG[i * VERLEN + 4] = beginv[i];
            verticesG[i * VERLEN + 5] = setAlpha(verticesG[i * VERLEN + 5], 255);
        }
        verticesG[VERLEN * 9] = beginx[1];
        verticesG[VERLEN * 9 + 1] = beginy[1];
        verticesG[VERLEN * 9 + 2] = 0;
        verticesG[VERLEN * 9 + 3] = beginu[1];
        verticesG[VERLEN * 9 + 4] = beginv[1];
        verticesG[VERLEN * 9 + 5] = setAlpha(verticesG[VERLEN * 9 + 5], 255);
        for (int i = 0; i < 8; i++) {
            bflag[i] = true;
        }
    }

    /**
     * Stages are tested from the largest angle down, so each angle matches one branch. The branch
     * keeps the triangles not yet reached and moves the last one's edge vertex along the border by
     * the tangent of the angle left within its 45-degree stretch.
     */
    private void update() {
        // Past 2π the mesh is reset and hidden; the rest of update then runs at angle 0 and
        // restores the full 24 indices for the next start.
        if (angleRadius > 2 * MathUtils.PI) {
            angleRadius = 0;
            start();
            isVisible = false;
        }
        // From 315° to 360° only triangle center, 1, 2 remains; vertex 2's x (index 12) goes from
        // -64 to 0, where the triangle has no area.
        if (angleRadius >= 2 * MathUtils.PI - thresholdAngle) {
            if (bflag[7]) {
                bflag[7] = false;
                renderCount = 3;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = 2 * MathUtils.PI - angleRadius;
            verticesG[12] = (float)-(Math.tan(tmpcurangle) * height * 0.5f);
            verticesG[15] = (float)(0.5f - Math.tan(tmpcurangle) * 0.5f);
            meshG.setVertices(verticesG);
        }
        else if (angleRadius >= 1.5f * MathUtils.PI) {
            if (bflag[6]) {
                bflag[6] = false;
                renderCount = 6;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = angleRadius - 1.5f * MathUtils.PI;
            verticesG[19] = (float)(Math.tan(tmpcurangle) * width * 0.5f);
            verticesG[22] = (float)(0.5f - Math.tan(tmpcurangle) * 0.5f);
            meshG.setVertices(verticesG);
        }
        else if (angleRadius >= MathUtils.PI + thresholdAngle) {
            if (bflag[5]) {
                bflag[5] = false;
                renderCount = 9;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = 1.5f * MathUtils.PI - angleRadius;
            verticesG[25] = -(float)(Math.tan(tmpcurangle) * width * 0.5f);
            verticesG[28] = (float)(Math.tan(tmpcurangle) * 0.5f + 0.5f);
            meshG.setVertices(verticesG);
        }
        else if (angleRadius >= MathUtils.PI) {
            if (bflag[4]) {
                bflag[4] = false;
                renderCount = 12;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = angleRadius - MathUtils.PI;
            verticesG[30] = -(float)(Math.tan(tmpcurangle) * height * 0.5f);
            verticesG[33] = (float)(0.5f - Math.tan(tmpcurangle) * 0.5f);
            meshG.setVertices(verticesG);
        }
        else if (angleRadius >= MathUtils.PI - thresholdAngle) {
            if (bflag[3]) {
                bflag[3] = false;
                renderCount = 15;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = MathUtils.PI - angleRadius;
            verticesG[36] = (float)(Math.tan(tmpcurangle) * height * 0.5f);
            verticesG[39] = (float)(Math.tan(tmpcurangle) * 0.5f + 0.5f);
            meshG.setVertices(verticesG);
        }
        else if (angleRadius >= MathUtils.PI * 0.5f) {
            if (bflag[2]) {
                bflag[2] = false;
                renderCount = 18;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = angleRadius - MathUtils.PI * 0.5f;
            verticesG[43] = -(float)(Math.tan(tmpcurangle) * width * 0.5f);
            verticesG[46] = (float)(Math.tan(tmpcurangle) * 0.5f + 0.5f);
            meshG.setVertices(verticesG);
        }
        else if (angleRadius >= thresholdAngle) {
            if (bflag[1]) {
                bflag[1] = false;
                renderCount = 21;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = MathUtils.PI * 0.5f - angleRadius;
            verticesG[49] = (float)(Math.tan(tmpcurangle) * width * 0.5f);
            verticesG[52] = (float)(0.5f - Math.tan(tmpcurangle) * 0.5f);
            meshG.setVertices(verticesG);
        }
        else {
            if (bflag[0]) {
                bflag[0] = false;
                renderCount = 24;
                meshG.setIndices(indices, 0, renderCount);
            }
            tmpcurangle = angleRadius;
            verticesG[54] = (float)(Math.tan(tmpcurangle) * height * 0.5f);
            verticesG[57] = (float)(Math.tan(tmpcurangle) * 0.5f + 0.5f);
            meshG.setVertices(verticesG);
        }
    }

    private void draw() {
        GL10 gl = Gdx.app.getGraphics().getGL10();
        // The push and pop keep the translation from affecting later drawing; the mesh's
        // center-based coordinates land on px, py.
        gl.glPushMatrix();
        gl.glTranslatef(px, py, 0f);

        Gdx.gl.glEnable(GL10.GL_BLEND);
        Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
        textureGreen.bind();

        // Draws only the first renderCount indices, as set by update for the current stage.
        meshG.render(GL10.GL_TRIANGLES, 0, renderCount);

        Gdx.gl.glDisable(GL10.GL_BLEND);
        gl.glPopMatrix();
    }

    private float setAlpha(float colorfloat, int alphafloat) {
        return Color.toFloatBits(255, 255, 255, 255);
    }

}
