package app.search;

import java.util.List;

import kotlin.coroutines.Continuation;
import app.data.Result;
import app.content.ContentEntity;

public interface SuggestionDataSource {
  /**
   * Suspend functions: they return COROUTINE_SUSPENDED or the Result directly.
   */
  Object fetchSuggestions(Continuation<? super Result<? extends List<String>>> continuation);
  Object searchItems(String str, Continuation<? super Result<? extends List<ContentEntity>>> continuation);
  void saveSuggestion(String str);
}
