/*
 * Requests exports of a deck, one folder, all folders, the wishlist or the tradelist, each as an
 * authenticated GET. Every method builds its query with Uri.Builder and fills in path placeholders
 * with String.replace. It then joins the base URL in apiUrl, the operation path and the query, and
 * sends the request with an "Authorization: Bearer" header. The reply is read as UTF-8. When it is
 * valid JSON it is wrapped with a parser that yields ExportResultModel, and the HTTP code and ETag
 * are always copied onto the returned wrapper.
 */
package com.cytevo.manager.api.generated;

import android.net.Uri;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.NRApiBase;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.DeckExportFormatServiceEnum;
import com.cytevo.manager.api.enumeration.FolderExportFormatServiceEnum;
import com.cytevo.manager.api.model.ExportResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExportAPIGenerated  extends NRApiBase {


	protected static final String API_BASE_URL = "https://api-mtg.appmaker.example/" ;
	protected static final String API_BASE_URL_QA ="https://api-mtg-qa.appmaker.example/" ;

	/**
	 * Template path: the deck id replaces {deckFriendlyId} before the query string is appended.
	 */
	public static final String OPERATION_EXPORT_DECK = "api/v1/decks/{deckFriendlyId}/export";

	public static final String OPERATION_EXPORT_FOLDER = "api/v1/folders/{folderFriendlyId}/export";

	public static final String OPERATION_EXPORT_ALL_FOLDERS = "api/v1/folders/export";

	public static final String OPERATION_EXPORT_TRADELIST_CARDS = "api/v1/tradelist/export";

	public static final String OPERATION_EXPORT_WISHLIST_CARDS = "api/v1/wishlist/export";

	/**
	 * Shared by all five export calls. Changing it with setApiBaseUrl redirects every later call,
	 * and it must end with '/' for the relative paths to join correctly.
	 */
	private String apiUrl = API_BASE_URL;

	@Override
	protected String getApiBaseUrl() {
		return apiUrl;
	}

	@Override
	protected void setApiBaseUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	/**
	 * provider is always added as the first query parameter. lang, format and includeNull follow
	 * in that order, each only when non-null. Example: provider "p" and format X, with the rest
	 * null, gives base + "api/v1/folders/export?provider=p&format=X".
	 */
	public APIResponseWrapper exportAllFolders(String authorization, String provider, String lang, FolderExportFormatServiceEnum format, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("provider", provider);
		if(lang != null)				builder.appendQueryParameter("lang", lang);
		// name() sends the enum constant's Java identifier, so renaming a constant changes the
		// value the server receives.
		if(format != null)				builder.appendQueryParameter("format", format.name());
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		// The builder has no scheme, authority or path, so its text is only the "?query" part, or
		// nothing when no parameter was added. That is why it can be concatenated straight after
		// the path.
		String apiUrl = getApiBaseUrl() + OPERATION_EXPORT_ALL_FOLDERS + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				// The anonymous parser lets the wrapper turn a JSON object into one
				// ExportResultModel and a JSON array into whatever ExportResultModel.fromJsonArray
				// builds.
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new ExportResultModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return ExportResultModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		// These run after the body handling on both branches, so an empty or non-JSON reply still
		// reports its status and ETag.
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


	/**
	 * Uses the same query rules as exportAllFolders. The only difference is that the folder id is
	 * written into the path.
	 */
	public APIResponseWrapper exportFolder(String authorization, String folderFriendlyId, String provider, String lang, FolderExportFormatServiceEnum format, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("provider", provider);
		if(lang != null)				builder.appendQueryParameter("lang", lang);
		if(format != null)				builder.appendQueryParameter("format", format.name());
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		// String.replace substitutes the id literally, and a null id throws NullPointerException
		// here, before any request is sent. Example: id "abc" gives "api/v1/folders/abc/export"
		// followed by the query.
		String operation = OPERATION_EXPORT_FOLDER.replace("{folderFriendlyId}", folderFriendlyId);		String apiUrl = getApiBaseUrl() + operation + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new ExportResultModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return ExportResultModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


	/**
	 * Unlike the folder calls, both provider and price are always added, before the optional lang,
	 * format and includeNull. format here takes the deck-specific enum, whose name() becomes the
	 * query value.
	 */
	public APIResponseWrapper exportDeck(String authorization, String deckFriendlyId, String provider, String price, String lang, DeckExportFormatServiceEnum format, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("provider", provider);
				builder.appendQueryParameter("price", price);
		if(lang != null)				builder.appendQueryParameter("lang", lang);
		if(format != null)				builder.appendQueryParameter("format", format.name());
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		// Example: deck id "d1" with provider "p" and price "x" gives base +
		// "api/v1/decks/d1/export?provider=p&price=x" when the optional values are null.
		String operation = OPERATION_EXPORT_DECK.replace("{deckFriendlyId}", deckFriendlyId);		String apiUrl = getApiBaseUrl() + operation + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new ExportResultModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return ExportResultModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


	/**
	 * Uses the same query building and ExportResultModel parsing as exportAllFolders, sent to the
	 * wishlist export path.
	 */
	public APIResponseWrapper exportWishlistCards(String authorization, String provider, String lang, FolderExportFormatServiceEnum format, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("provider", provider);
		if(lang != null)				builder.appendQueryParameter("lang", lang);
		if(format != null)				builder.appendQueryParameter("format", format.name());
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		String apiUrl = getApiBaseUrl() + OPERATION_EXPORT_WISHLIST_CARDS + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		// Reading, JSON checking and wrapping follow the same steps as in the other exports, so a
		// change to the response handling must be made in each method.
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new ExportResultModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return ExportResultModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


	/**
	 * Identical to exportWishlistCards except for the operation path, which points at the
	 * tradelist export.
	 */
	public APIResponseWrapper exportTradelistCards(String authorization, String provider, String lang, FolderExportFormatServiceEnum format, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("provider", provider);
		if(lang != null)				builder.appendQueryParameter("lang", lang);
		if(format != null)				builder.appendQueryParameter("format", format.name());
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		String apiUrl = getApiBaseUrl() + OPERATION_EXPORT_TRADELIST_CARDS + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new ExportResultModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return ExportResultModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


}
