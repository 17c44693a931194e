/*
 * Backs a list view of recipes, each a String array whose indexes 0, 1 and 2 hold a title, a
 * description and a rating. filter() rebuilds the visible list from the full list by
 * case-insensitive title substring and notifies the view, so getCount, getItem and getView read
 * only the filtered list.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class RecipeListAdapter extends BaseAdapter
{
    private List filteredRecipes = null;
    private List allRecipes = null;
    private Context context = null;
    
    public RecipeListAdapter(List recipes, Context context)
    {
    	// Both fields start as the same list object; filter() replaces only filteredRecipes and
    	// only reads allRecipes, so this class leaves the full list unchanged.
    	this.filteredRecipes = recipes;
    	this.allRecipes = recipes;
    	this.context = context;
    }
    
    public final void filter(String filterText)
    {
    	// An empty filterText matches every title, since contains("") is true; a null filterText
    	// throws here.
    	filterText = filterText.toLowerCase();
    	
    	List filtered = new ArrayList();
    	
    	for(String[] recipe : (List<String[]>)this.allRecipes)
    	{
    		if(recipe[0].trim().toLowerCase().contains(filterText))
    		{
    			filtered.add(recipe);
    		}
    	}
    	
    	this.filteredRecipes = filtered;
    	
    	notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return this.filteredRecipes.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.filteredRecipes.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = LayoutInflater.from(this.context);
            v = vi.inflate(R.layout.recipe_list_item, null);
        }

        String[] recipe = (String[]) this.filteredRecipes.get(position);

        ((TextView)v.findViewById(R.id.title)).setText(recipe[0].trim());
        ((TextView)v.findViewById(R.id.description)).setText(recipe[1].trim());
        ((RatingBar)v.findViewById(R.id.ratings)).setRating(Float.valueOf(recipe[2]));
        return v;
    }
}
