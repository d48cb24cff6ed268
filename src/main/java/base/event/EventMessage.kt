package base.event

/**
 * A message posted on EventBus: what it is about (code) and its data.
 */
class EventMessage<T>(val code: Int, val data: T)
