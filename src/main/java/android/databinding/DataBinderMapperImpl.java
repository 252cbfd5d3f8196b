/*
 * Connects data-binding layout ids and view tags to the binding classes for three layouts.
 * getDataBinder checks that a root view carries its layout's expected tag before it builds the
 * binding. getLayoutId turns a tag string back into its layout id. convertBrIdToString turns a
 * bindable-property id into its name through a fixed array whose indexes match the BR constants.
 */
package android.databinding;

import android.view.View;

import com.example.chand.bankproject.R;
import com.example.chand.bankproject.databinding.ActivityNewPostivePayRequestBinding;
import com.example.chand.bankproject.databinding.ActivityPostitivePayStatusBinding;
import com.example.chand.bankproject.databinding.PositivepayCellBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each known layout needs the root view's tag to equal its "_0" tag exactly. A missing tag
    // throws RuntimeException and any other tag throws IllegalArgumentException, while an unknown
    // layout id falls through to null.
    switch(layoutId) {
      case R.layout.activity_new_postive_pay_request: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_new_postive_pay_request_0".equals(tag)) {
          return new ActivityNewPostivePayRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_postive_pay_request is invalid. Received: " + tag);
      }
      case R.layout.activity_postitive_pay_status: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_postitive_pay_status_0".equals(tag)) {
          return new ActivityPostitivePayStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_postitive_pay_status is invalid. Received: " + tag);
      }
      case R.layout.positivepay_cell: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/positivepay_cell_0".equals(tag)) {
          return new PositivepayCellBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for positivepay_cell is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * None of the three layouts is built from several root views, so this overload returns null for
   * every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The switch on the tag's hash code narrows the choice to one candidate. The equals check
    // inside each case rejects another string that shares the hash, and any miss ends at 0.
    final int code = tag.hashCode();
    switch(code) {
      case 706080344: {
        if(tag.equals("layout/activity_new_postive_pay_request_0")) {
          return R.layout.activity_new_postive_pay_request;
        }
        break;
      }
      case 920845768: {
        if(tag.equals("layout/positivepay_cell_0")) {
          return R.layout.positivepay_cell;
        }
        break;
      }
      case 1167578359: {
        if(tag.equals("layout/activity_postitive_pay_status_0")) {
          return R.layout.activity_postitive_pay_status;
        }
        break;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids out of range, negatives included, give null instead of throwing. For example, 1 gives
    // "pay" and 2 gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Index 0 holds "_all" and index 1 holds "pay", the same numbers as BR._all and BR.pay, so the
   * array order must follow BR.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"
            ,"pay"};
  }
}
