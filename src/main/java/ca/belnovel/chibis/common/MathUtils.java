package ca.belnovel.chibis.common;

import net.minecraft.world.phys.Vec3;

public class MathUtils {

    /**
     * Turns the vector about the Y axis; rotateYaw(v, atan2(v.z, v.x)) lies in the XY plane with x >= 0,
     * and the negative angle undoes it.
     */
    public static Vec3 rotateYaw(Vec3 vec, float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(vec.f_82479_ * cos + vec.f_82481_ * sin, vec.f_82480_, vec.f_82481_ * cos - vec.f_82479_ * sin);
    }

    /**
     * Turns the vector about the Z axis; a negative angle tilts a +x vector upward.
     */
    public static Vec3 rotateRoll(Vec3 vec, float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(vec.f_82479_ * cos + vec.f_82480_ * sin, vec.f_82480_ * cos - vec.f_82479_ * sin, vec.f_82481_);
    }

    /**
     * Maps the value linearly from one range onto another, e.g. 0..90 onto 0.6..1.0.
     */
    public static double map(double value, double inMin, double inMax, double outMin, double outMax) {
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }
}
