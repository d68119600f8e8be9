/*
 * Checks under Robolectric that the row binding for the customer balance list connects each public
 * field to the view whose id has the same name in the inflated layout, and that bind fails with a
 * message naming the id of an absent view. Both tests share one inflater built from the test
 * application.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlalia.databinding.RowCustomerBalanceListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RowCustomerBalanceListBindingTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateBindsEveryFieldToTheLayoutsView() throws Exception {
        RowCustomerBalanceListBinding binding = RowCustomerBalanceListBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        Field[] fields = RowCustomerBalanceListBinding.class.getFields();
        // Pins the public field count at 24, so a bound view added to or dropped from the layout
        // fails here before the per-field checks run.
        assertEquals(24, fields.length);
        for (Field field : fields) {
            // Each field name is looked up as an id name in the app package, so a field passes
            // only when an id of that exact name exists and its view is the same object held in
            // the field.
            int id = root.getResources().getIdentifier(field.getName(), "id", "com.renlalia");
            View view = root.findViewById(id);
            assertNotNull(field.getName(), view);
            assertSame(field.getName(), view, field.get(binding));
        }
    }

    @Test
    public void bindNamesAMissingView() {
        View root = inflater.inflate(R.layout.row_customer_balance_list, null);
        View balance = root.findViewById(R.id.txtBalance);
        ((ViewGroup) balance.getParent()).removeView(balance);
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> RowCustomerBalanceListBinding.bind(root));
        assertEquals("Missing required view with ID: com.renlalia:id/txtBalance", missing.getMessage());
    }
}
