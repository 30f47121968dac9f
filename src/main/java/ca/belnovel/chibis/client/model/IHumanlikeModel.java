/*
 * Gives access to the head, body and both arms of a model; ChibiModel returns its own fields for
 * each.
 */
package ca.belnovel.chibis.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface IHumanlikeModel {

    ModelPart getHead();

    ModelPart getBody();

    ModelPart getRightArm();

    ModelPart getLeftArm();
}
