/*
 * An Observer that routes each emitted value to a HomeViewModel handler chosen by the variant.
 * Variants 0 and 1 treat the value as AbsSortXml and call the loaded and updated handlers. Any
 * other variant treats it as a JSONObject.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.ui.page.HomeViewModel;

import org.json.JSONObject;

public final class HomeViewModelObserver implements Observer {
   // Selects which view model handler receives the value
   public final int variant;
   public final HomeViewModel viewModel;

   public HomeViewModelObserver(HomeViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.variant) {
         case 0:
            HomeViewModel.onSortXmlLoaded(this.viewModel, (AbsSortXml)value);
            break;
         case 1:
            HomeViewModel.onSortXmlUpdated(this.viewModel, (AbsSortXml)value);
            break;
         default:
            // A non-null value of the wrong type for the variant fails with ClassCastException
            // before any handler runs.
            HomeViewModel.onJsonLoaded(this.viewModel, (JSONObject)value);
      }
   }
}
