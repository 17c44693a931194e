/*
 * Orders recipe rows by the name at index 0 using String.compareTo; when either row or either name
 * is null it returns 1.
 */
package com.drasanor.apps.indian.recipes.offline;

import java.util.Comparator;

public final class RecipeNameComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
	String[] s1 = (String[]) o1;
	String[] s2 = (String[]) o2;
	if (s1 != null && s2 != null && s1[0] != null && s2[0] != null) {
	    return s1[0].compareTo(s2[0]);
	}
	return 1;
    }

}
