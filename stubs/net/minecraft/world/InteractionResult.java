// Stand-in for Minecraft's InteractionResult: SUCCESS on the client where the server CONSUMEs.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS;

    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
