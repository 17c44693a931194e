/*
 * Loads recipe data from encrypted serialized assets into memory and answers lookups by id,
 * category and favourite. readKey decrypts a key asset using the signing-certificate hash, and
 * openObjectStream then uses that key to decrypt and deserialize each data asset. loadData fills
 * recipesById and builds recipesByCategory and a name-sorted allRecipes, while full recipes are
 * read one at a time by loadRecipe. Favourite ids sit in a set filled lazily from
 * FavoritesDatabase and changed in step with it. Checked exceptions are caught and printed rather
 * than thrown, so fields or results can stay null or empty.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class RecipeStore
{
    /**
     * Set by loadData and used for asset and package lookups.
     */
    private Context context = null;
    private List allRecipes = null;
    
    private RecipeNameComparator comparator = null;
    private static RecipeStore instance = null;
    /**
     * Integer recipe id to its String[] summary row, as read from the id asset.
     */
    private Map recipesById = null;
    /**
     * TreeMap from underscore-separated category key to the list of summary rows, so keys iterate
     * in sorted order.
     */
    private Map recipesByCategory = null;
    
    /**
     * Ids held as strings; null until the first isFavorite or getFavoriteRecipes call loads them.
     */
    private Set favoriteIds = null;
	private FavoritesDatabase favorites = null;
    
    /**
     * Returns a stream that decrypts as it is read, or null if a caught exception occurs; a null
     * key throws NullPointerException out of this method, since only checked exceptions are
     * caught.
     */
    private InputStream openEncryptedAsset(String fileName, String key)
    {
    	InputStream is = null;
    	
    	try
    	{
			// DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException when
			// there are fewer.
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			
			// "DES" without mode or padding takes the provider defaults, which must match how the
			// assets were encrypted.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			
			is = new CipherInputStream(context.getAssets().open(fileName), cipher);
    	}
    	catch (InvalidKeyException e)
    	{
			e.printStackTrace();
    	}
    	catch (StreamCorruptedException e)
    	{
			e.printStackTrace();
    	}
    	catch (NoSuchAlgorithmException e)
    	{
			e.printStackTrace();
    	}
    	catch (InvalidKeySpecException e)
    	{
			e.printStackTrace();
    	}
    	catch (NoSuchPaddingException e)
    	{
			e.printStackTrace();
    	}
    	catch (IOException e)
    	{
			e.printStackTrace();
    	}
    	
    	return is;
    }
    
    public static boolean isInitialized()
    {
    	return instance != null;
    }
    
    private void loadData(Context context)
    {
    	try
        {
    		this.context = context;
    		
    		Map catRecipeMap = null;
	    	
    		long start = System.currentTimeMillis();
        	System.out.println("loading idRecMap");
	    	// Must be loaded before the category loop, which resolves every id against
	    	// recipesById.
	    	ObjectInputStream ins = openObjectStream("idRecMap.xml");
	        recipesById = (Map)ins.readObject();
	        ins.close();
	        
	        System.out.println("loaded ID Rec Map in " + (System.currentTimeMillis() - start));
	        start = System.currentTimeMillis();
	        
	        System.out.println("loading catRecipeMap");
	        // catRecipeMap maps each category key to a Set of Integer recipe ids.
	        ins = openObjectStream("catRecipeMap.xml");
	        catRecipeMap = (Map)ins.readObject();
	        ins.close();
	        
	        System.out.println("loaded catRecipeMap in " + (System.currentTimeMillis() - start));
	        start = System.currentTimeMillis();
	        
	        this.recipesByCategory = new TreeMap();
	        this.allRecipes = new ArrayList();
	        
	        System.out.println("Iterating Recipes");
	        // A recipe listed under several categories is added to allRecipes once per category,
	        // so allRecipes can hold duplicates; an id absent from recipesById adds null.
	        for(Entry entry : (Set<Entry>)catRecipeMap.entrySet())
	        {
	        	List dishes = new ArrayList(((Set)entry.getValue()).size());
	        	
	        	for(Integer rid : (Set<Integer>)entry.getValue())
	        	{
	        		String[] dish = (String[])recipesById.get(rid);
	        		dishes.add(dish);
	        		allRecipes.add(dish);
	        	}
	        	recipesByCategory.put((String)entry.getKey(), dishes);
	        }
	        
	        Collections.sort(allRecipes, new RecipeNameComparator());
	        
	        System.out.println("Recipes Iterated in " + (System.currentTimeMillis() - start));
	        
        }
        catch(StreamCorruptedException e)
        {
            e.printStackTrace();
        }
        catch(OptionalDataException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * "SHA" selects SHA-1, giving a 20-byte digest and 28 Base64 characters plus the trailing
     * newline Base64.DEFAULT adds, of which DES uses the first 8. With several signatures each
     * pass overwrites the result, so the last one counts; lookup failures return null.
     */
    private String getSignatureHash()
    {
    	String currentSignature = null;
    	
    	try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			
			for(Signature signature : info.signatures)
			{
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				
				currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
			
		}
    	catch (PackageManager.NameNotFoundException nnfe)
    	{
		}
    	catch (NoSuchAlgorithmException e)
		{
		}
    	
    	return currentSignature;
    }
    
    // Key assets are decrypted with the hash of the app's signing certificate
    private String readKey(String asset) 
    {
    	String key = null;
    	
    	try 
    	{
	    	// Any failure, including a null hash or null stream, is caught by Throwable and yields
	    	// a null key.
	    	ObjectInputStream ois = new ObjectInputStream(openEncryptedAsset(asset, getSignatureHash()));
    		
    		key = (String)ois.readObject();
		}
		catch (Throwable t) 
		{
			t.printStackTrace();
		}
    	
    	return key;
    }

    private ObjectInputStream openObjectStream(String asset) throws IOException
    {
    	// "keyb" is tried only when "keya" gives null; both key assets are decrypted again on
    	// every call.
    	String key1 = readKey("keya");
    	String key = key1 == null ? readKey("keyb") : key1;
    	
        return new ObjectInputStream(openEncryptedAsset(asset, key));
    }
    
    private RecipeStore(Context context)
    {
    	favorites = new FavoritesDatabase(context);
    	loadData(context);
    	comparator = new RecipeNameComparator();
    }
    
    /**
     * Lazy singleton, synchronized so that one store is built, and only the first context is kept.
     * The first call decrypts all indexes on the calling thread, which SplashLoaderThread keeps off
     * the UI thread.
     */
    public static synchronized RecipeStore getInstance(Context context)
    {
    	if(instance == null)
    	{
    		instance = new RecipeStore(context);
    	}
    	return instance;
    }

    /**
     * Expects favoriteIds to have been loaded by isFavorite or getFavoriteRecipes; the in-memory
     * set and the database are updated together.
     */
    public final void addFavorite(String id)
    {
    	favoriteIds.add(id);
    	favorites.addFavourite(id);
    }
    
    /**
     * Each id is parsed to an Integer to match recipesById keys; a non-numeric id throws
     * NumberFormatException and an unknown id adds a null row.
     */
    public final List getFavoriteRecipes()
	{
		if(favoriteIds == null)
		{
			favoriteIds = favorites.getFavourites();
		}
		
		List result = new ArrayList();
		
		for(String id : (Set<String>)favoriteIds)
		{
			String[] recipe = (String[]) recipesById.get(Integer.parseInt(id));
			
			result.add(recipe);
		}
		
		Collections.sort(result, comparator);
		
		return result;
	}
    
    public final void removeFavorite(String id)
    {
    	favoriteIds.remove(id);
    	favorites.removeFavourite(id);
    }
    
    public final boolean isFavorite(String id)
    {
    	if(favoriteIds == null)
		{
			favoriteIds = favorites.getFavourites();
		}
    	
    	return favoriteIds.contains(id);
    }
    
    /**
     * Drops the first key segment, then returns the segment after mCat. For key "Reg_Main_Soup":
     * with mCat "" the key becomes "Main_Soup", indexOf('_', 1) is 4 and "Main" is added; with
     * mCat "Main" startIndex is 5, no later '_' is found, and "Soup" is added.
     */
    public final Set getSubCategories(String mCat)
    {
    	Set subCategories = new TreeSet();
    	
    	for(Entry recipeMap : (Set<Entry>)this.recipesByCategory.entrySet())
    	{
    		String catKey = (String)recipeMap.getKey();
    		
    		catKey = catKey.substring(catKey.indexOf('_') + 1);
    		
    		if(catKey.startsWith(mCat.length() == 0 ? mCat : mCat + "_"))
    		{
    			int startIndex = mCat.length();
    			
	    		startIndex = startIndex == 0 ? startIndex : startIndex + 1;
    			
    			int endIndex = catKey.indexOf('_',mCat.length() + 1);
    			
    			if(endIndex != -1)
    			{
    				subCategories.add(catKey.substring(startIndex,endIndex));
    			}
    			else
    			{
    				subCategories.add(catKey.substring(startIndex));
    			}
    		}
    	}
    	
    	return subCategories;
    }
    
    /**
     * Like getSubCategories but keeps the first segment. For "Reg_Main_Soup": mCat "" gives
     * indexOf('_', 1) = 3 and "Reg"; mCat "Reg" gives startIndex 4, endIndex 8 and "Main".
     */
    public final Set getTopCategories(String mCat)
    {
    	Set subCategories = new TreeSet();
    	
    	for(Entry recipeMap : (Set<Entry>)this.recipesByCategory.entrySet())
    	{
    		String catKey = (String)recipeMap.getKey();
    		
    		if(catKey.startsWith(mCat.length() == 0 ? mCat : mCat + "_"))
    		{
    			int startIndex = mCat.length();
    			
	    		startIndex = startIndex == 0 ? startIndex : startIndex + 1;
    			
    			int endIndex = catKey.indexOf('_',mCat.length() + 1);
    			
    			if(endIndex != -1)
    			{
    				subCategories.add(catKey.substring(startIndex,endIndex));
    			}
    			else
    			{
    				subCategories.add(catKey.substring(startIndex));
    			}
    		}
    	}
    	
    	return subCategories;
    }
    
    /**
     * Returns an empty array when reading fails; the stream is closed in finally on both paths.
     */
    public final String[] loadRecipe(String recipeId)
    {
    	String[] recipe = new String[0];
    	
    	ObjectInputStream ois = null;
        try 
        {
        	// Each recipe is its own asset, named by the id plus ".xml".
        	ois = openObjectStream(recipeId + ".xml");
    		
        	recipe = (String[])ois.readObject();
        }
        catch(StreamCorruptedException e)
        {
            e.printStackTrace();
        }
        catch(OptionalDataException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
        	if(ois != null)
        	{
        		try
        		{
        			ois.close();
        		}
        		catch(IOException e)
        		{
        			e.printStackTrace();
        		}
        	}
        }
        
        return recipe;
    }

	/**
	 * Both the filter and every category key need at least three underscore-separated tokens, or
	 * nextToken throws NoSuchElementException; StringTokenizer skips empty tokens. "All Recipes"
	 * at any level matches everything, so "All Recipes_Main_All Recipes" selects every key whose
	 * middle token is "Main". Rows in several matching categories appear more than once.
	 */
	public final List filterRecipes(String category)
	{
		StringTokenizer tokenizer = new StringTokenizer(category, "_");
		
		String filterRegion = tokenizer.nextToken();
		String filterMainCategory = tokenizer.nextToken();
		String filterSubCategory = tokenizer.nextToken();

		List result = new ArrayList();
		
		for(Entry<String, List> recipeMap : (Set<Entry<String, List>>)recipesByCategory.entrySet())
		{
			StringTokenizer tknzr = new StringTokenizer(recipeMap.getKey(), "_");
			
			String region = tknzr.nextToken();
			String maincat = tknzr.nextToken();
			String subcat = tknzr.nextToken();
			
			boolean matches = true;
			
			if(!filterRegion.equals(region) && !"All Recipes".equals(filterRegion))
			{
				matches = false;
			}
			else if(!filterMainCategory.equals(maincat) && !"All Recipes".equals(filterMainCategory))
			{
				matches = false;
			}
			else if(!filterSubCategory.equals(subcat) && !"All Recipes".equals(filterSubCategory))
			{
				matches = false;
			}
			
			if(matches)
			{
				result.addAll(recipeMap.getValue());
			}
		}
		
		Collections.sort(result, comparator);
		
		return result;
	}
}
