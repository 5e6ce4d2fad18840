/*
 * Exercises GSMainActivity and AddQuatoActivity against the formulas kept by ExpressionRepository,
 * reading the store again after each action to see that the screen and the store agree. The list
 * test uses the stored MACD formula. The delete test removes the first row through the view that
 * the adapter builds. The add test saves MYMA through SaveExitListener and looks it up by name.
 */
package com.evnetra.htjy.android.zdygs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.zdygs.expression.ExpressionRepository;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GSMainActivityTest {

    /**
     * Linear search by name that returns the first match, or null when no formula has that name;
     * the delete test relies on the null.
     */
    private Expression named(List<Expression> list, String name) {
        for (Expression expression : list) {
            if (name.equals(expression.getName())) {
                return expression;
            }
        }
        return null;
    }

    /** The list screen shows the stored formulas; lines with no stored colour take the palette in turn. */
    @Test
    public void listsTheStoredFormulasWithPaletteColours() {
        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        List<Expression> stored = new ExpressionRepository(activity).getExpressions();

        // The store must already hold formulas on a fresh start, one of them named MACD. Otherwise
        // named returns null and the colour checks throw.
        assertTrue(stored.size() > 0);
        assertEquals(stored.size(), activity.adapter.getCount());
        List<ExpressionItem> lines = named(stored, "MACD").getParams();
        // The first two MACD lines get kline_pma5 and then kline_pma10, the first two palette
        // colours.
        assertEquals(activity.getResources().getColor(R.color.kline_pma5), lines.get(0).getColor());
        assertEquals(activity.getResources().getColor(R.color.kline_pma10), lines.get(1).getColor());
    }

    /** A row's delete button removes the formula from the screen and from the store. */
    @Test
    public void deletesARow() {
        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        int count = activity.adapter.getCount();
        // The name is kept before the delete so the store can be checked for its absence
        // afterwards.
        String name = activity.adapter.getEntry(0).getName();

        // getView is given a real parent rather than null, and the remove button is found inside
        // the row it returns.
        activity.adapter.getView(0, null, new FrameLayout(activity))
                .findViewById(R.id.id_remove).performClick();

        assertEquals(count - 1, activity.adapter.getCount());
        List<Expression> stored = new ExpressionRepository(activity).getExpressions();
        assertEquals(count - 1, stored.size());
        assertEquals(null, named(stored, name));
    }

    /** A formula typed on the add screen is saved and listed. */
    @Test
    public void addsAFormula() {
        AddQuatoActivity add = Robolectric.buildActivity(AddQuatoActivity.class).setup().get();
        add.nameView.setText("MYMA");
        add.expression.setText("MA5:MA(CLOSE,5);MA10:MA(CLOSE,10)");

        // The listener is called directly with a null first argument and 0, so no dialog has to be
        // shown.
        new SaveExitListener(add).onClick(null, 0);

        assertTrue(add.isFinishing());
        // A new repository on the application context sees the saved formula, so the save went to
        // storage that is shared beyond the add activity.
        Expression saved = named(new ExpressionRepository(RuntimeEnvironment.getApplication()).getExpressions(), "MYMA");
        // The two statements separated by ';' give two parameters, each labelled by the text
        // before its ':', so the second label is MA10.
        assertEquals(2, saved.getParams().size());
        assertEquals("MA10", saved.getParams().get(1).getLabel());
    }
}
