/*
 * Holds a NodeCoordinator. When invoked with no arguments, it passes that coordinator to
 * NodeCoordinator.i for variant 0, or to NodeCoordinator.m for any other variant, and returns that
 * call's result unchanged.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

import kotlin.jvm.functions.Function0;

public final class CoordinatorAction implements Function0 {
    public final NodeCoordinator coordinator;
    public final int variant;

    public CoordinatorAction(NodeCoordinator coordinator, int variant) {
        this.variant = variant;
        this.coordinator = coordinator;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        NodeCoordinator nodeCoordinator = this.coordinator;
        switch (i) {
            case 0:
                return NodeCoordinator.i(nodeCoordinator);
            default:
                return NodeCoordinator.m(nodeCoordinator);
        }
    }
}
