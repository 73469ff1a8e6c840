/*
 * Captures a config page's list, label, callbacks, selection state and selected keys, so that one
 * Function3 can render either of two column layouts inside a ColumnScope. invoke receives the
 * scope, Composer and changed value at composition time. It passes them after the captured values,
 * in the same order for both targets.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.page.ConfigManagePageKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ConfigManageLambda implements Function3 {
	public final int caseIndex;

	public final Set selectedKeys;

	public final List items;

	public final Function1 onSelect;

	public final String label;

	public final Function0 onClose;

	public final MutableState selectedState;

	/**
	 * Both targets take the captured values in the order stored here, so the same fields feed
	 * either branch without reordering.
	 */
	public ConfigManageLambda(List items, String label, Function1 onSelect, Function0 onClose, MutableState selectedState, Set selectedKeys, int caseIndex) {
		this.caseIndex = caseIndex;
		this.items = items;
		this.label = label;
		this.onSelect = onSelect;
		this.onClose = onClose;
		this.selectedState = selectedState;
		this.selectedKeys = selectedKeys;
	}

	@Override
	public final Object invoke(Object scope, Object composer, Object changed) {
		int caseIndex = this.caseIndex;
		// Index 0 selects configListColumn. Every other index, not only 1, selects
		// configSelectionColumn.
		switch (caseIndex) {
		case 0:
			return ConfigManagePageKt.configListColumn(
					this.items,
					this.label,
					this.onSelect,
					this.onClose,
					this.selectedState,
					this.selectedKeys,
					(ColumnScope) scope,
					(Composer) composer,
					(Integer) changed);
		default:
			return ConfigManagePageKt.configSelectionColumn(
					this.items,
					this.label,
					this.onSelect,
					this.onClose,
					this.selectedState,
					this.selectedKeys,
					(ColumnScope) scope,
					(Composer) composer,
					(Integer) changed);
		}
	}
}
