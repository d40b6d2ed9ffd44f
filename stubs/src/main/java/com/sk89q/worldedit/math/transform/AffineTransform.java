// Stand-in of WorldEdit for the console server: a linear transform (rotations about Y) applied to block offsets.
package com.sk89q.worldedit.math.transform;

import com.sk89q.worldedit.math.BlockVector3;

public class AffineTransform {
    private final double[] m; // 3x3, row-major

    public AffineTransform() { this(new double[]{1, 0, 0, 0, 1, 0, 0, 0, 1}); }

    private AffineTransform(double[] m) { this.m = m; }

    /** Rotation by deg degrees about the Y axis: x' = x cos + z sin, z' = -x sin + z cos; applied after this transform. */
    public AffineTransform rotateY(double deg) {
        double r = Math.toRadians(deg), c = Math.cos(r), s = Math.sin(r);
        if (deg % 90 == 0) { c = Math.round(c); s = Math.round(s); }
        double[] a = {c, 0, s, 0, 1, 0, -s, 0, c}, n = new double[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                n[i * 3 + j] = a[i * 3] * m[j] + a[i * 3 + 1] * m[3 + j] + a[i * 3 + 2] * m[6 + j];
        return new AffineTransform(n);
    }

    public BlockVector3 apply(BlockVector3 v) {
        double x = v.getX(), y = v.getY(), z = v.getZ();
        return BlockVector3.at((int) Math.round(m[0] * x + m[1] * y + m[2] * z), (int) Math.round(m[3] * x + m[4] * y + m[5] * z),
                (int) Math.round(m[6] * x + m[7] * y + m[8] * z));
    }
}
