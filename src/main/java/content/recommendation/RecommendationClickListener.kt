/*
 * Forwards each clicked Recommendation to the lambda given at construction.
 */
package content.recommendation

import model.Recommendation

class RecommendationClickListener (val callback: (recommendation : Recommendation) -> Unit) {

  fun onClick(recommendation: Recommendation) {
    callback(recommendation)
  }
}
