/*
 * Use case whose work ignores its params and calls sendMediaMetric on the metrics repository;
 * errorMapper goes to the UseCase base.
 */
package velviren

import metrics.MetricsRepository
import usecase2.ErrorMapper
import usecase2.UseCase

class SendMediaMetricUseCase constructor(
    private val repository : MetricsRepository,
    errorMapper: ErrorMapper
): UseCase<Unit, Unit>(errorMapper){

    override suspend fun doWork(params: Unit?) {
        return repository.sendMediaMetric()
    }
}
